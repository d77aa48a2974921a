/*
 * Stand-in for the JDBC-ODBC bridge, which left the JDK with Java 8. It accepts jdbc:odbc:NAME
 * URLs and hands them on to H2: the ODBC data source NAME is the H2 file database NAME in the
 * working directory. When that database does not exist yet, the first connection creates it from
 * the script NAME.sql on the classpath, so the data stays from one start to the next.
 */
package sun.jdbc.odbc;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

    private static final String PREFIKS = "jdbc:odbc:";

    private final Driver h2 = new org.h2.Driver();

    static {
        try {
            DriverManager.registerDriver(new JdbcOdbcDriver());
        } catch (SQLException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    private static String h2Url(String url) {
        String naziv = url.substring(PREFIKS.length());
        String h2Url = "jdbc:h2:./" + naziv;
        if (!new File(naziv + ".mv.db").exists()) {
            h2Url += ";INIT=RUNSCRIPT FROM 'classpath:/" + naziv + ".sql'";
        }
        return h2Url;
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        return acceptsURL(url) ? h2.connect(h2Url(url), info) : null;
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIKS);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return h2.getPropertyInfo(h2Url(url), info);
    }

    @Override
    public int getMajorVersion() {
        return h2.getMajorVersion();
    }

    @Override
    public int getMinorVersion() {
        return h2.getMinorVersion();
    }

    @Override
    public boolean jdbcCompliant() {
        return h2.jdbcCompliant();
    }

    @Override
    public Logger getParentLogger() {
        return Logger.getLogger(JdbcOdbcDriver.class.getPackage().getName());
    }
}

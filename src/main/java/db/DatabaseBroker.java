/*
 * Stores and loads places, business partners, products and delivery notes in a relational database
 * reached through a JDBC-ODBC bridge, turning rows into domain objects and back. Every method uses
 * the one connection field, so otvoriBazu must run first and zatvoriBazu last. Auto-commit is off,
 * so each insert or update stays pending until the caller runs commitTransakcije or
 * rollbackTransakcije. A partner is split over two tables: a shared PoslovniPartner row plus a
 * FizickoLice or PravnoLice row with the same ID. The read methods rebuild partners by joining
 * those tables with Mesto.
 */
package db;

import domain.FizickoLice;
import domain.Mesto;
import domain.Otpremnica;
import domain.PoslovniPartner;
import domain.PravnoLice;
import domain.Proizvod;
import domain.StavkaOtpremnice;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class DatabaseBroker {
    
    /**
     * Set by otvoriBazu; each later call to otvoriBazu replaces it with a new connection.
     */
    Connection connection;
    
    /**
     * Loads the bridge driver class by name so DriverManager can resolve the jdbc:odbc URL, then
     * opens the connection.
     */
    public void otvoriBazu() throws ClassNotFoundException, SQLException {
        Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
        String url = "jdbc:odbc:partneri"; //ovo "partneri" je naziv System DSN-a
        String user = "";
        String password = "";        
        connection = DriverManager.getConnection(url, user, password);
        // With auto-commit off, several statements such as the partner row and its subtype row, or
        // a delivery note with its items and stock updates, form one transaction that the caller
        // ends.
        connection.setAutoCommit(false);
    }
    
    public void zatvoriBazu() throws SQLException {
        connection.close();        
    }
    
    public void commitTransakcije() throws SQLException {
        connection.commit();
    }
    
    public void rollbackTransakcije() throws SQLException {
        connection.rollback();
    }          
    
    /**
     * Runs the same insert as ubaciMestoBoljiNacin; the postal number and the name are bound as
     * parameters, not concatenated into the SQL.
     */
    public void ubaciMesto(Mesto mesto) throws ClassNotFoundException, SQLException {
        String upit = "INSERT INTO mesto "
                + "(pttbroj,naziv) VALUES "
                + "(?,?)";
        PreparedStatement statement = connection.prepareStatement(upit);
        statement.setInt(1,mesto.getPtt());
        statement.setString(2,mesto.getNaziv());
        statement.executeUpdate();
        statement.close();
    }

    public void ubaciMestoBoljiNacin(Mesto mesto) throws ClassNotFoundException, SQLException {
        String upit = "INSERT INTO mesto (pttbroj,naziv) VALUES (?,?)";
        PreparedStatement statement = connection.prepareStatement(upit);
        statement.setInt(1,mesto.getPtt());
        statement.setString(2,mesto.getNaziv());
        
        statement.executeUpdate();        
        statement.close();
    }            
    
    /**
     * Reads every place in the order the database returns them; an empty table gives an empty
     * list, never null.
     */
    public ArrayList<Mesto> vratiSvaMesta() throws SQLException {
        ArrayList<Mesto> mesta = new ArrayList<Mesto>();
        
        String upit = "SELECT pttbroj, naziv FROM Mesto";
        Statement statement = connection.createStatement();
        ResultSet rs = statement.executeQuery(upit);
        while (rs.next()) {
            int ptt = rs.getInt("pttbroj");
            String naziv = rs.getString("naziv");
            Mesto mesto = new Mesto(ptt, naziv);
            mesta.add(mesto);
        }
        rs.close();
        statement.close();
        return mesta;        
    }

    /**
     * Writes the shared partner row first and then the subtype row under the same ID, which is the
     * key the read methods join on. Any partner that is not a FizickoLice is cast to PravnoLice.
     */
    public void ubaciPoslovnogPartnera(PoslovniPartner poslovniPartner) throws SQLException {
        String upit = "INSERT INTO PoslovniPartner (poslovniPartnerID, ulica, broj, pttbroj, kontakt) VALUES (?,?,?,?,?)";
        PreparedStatement statement = connection.prepareStatement(upit);        
        
        statement.setInt(1,poslovniPartner.getPoslovniPartnerID());        
        statement.setString(2,poslovniPartner.getAdresa().getUlica());
        statement.setString(3,poslovniPartner.getAdresa().getBroj());
        // The address and its place must be non-null, since only the place's postal number is
        // stored as the link to Mesto.
        statement.setInt(4,poslovniPartner.getAdresa().getMesto().getPtt());
        statement.setString(5,poslovniPartner.getKontakt());
        statement.executeUpdate();
        
        if (poslovniPartner instanceof FizickoLice) {
            ubaciFizickoLice((FizickoLice) poslovniPartner);
        }
        else {
            ubaciPravnoLice((PravnoLice) poslovniPartner);
        }
        statement.close();
    }

    private void ubaciFizickoLice(FizickoLice fizickoLice) throws SQLException {
        String upit = "INSERT INTO FizickoLice (poslovniPartnerID, ime, prezime, jmbg) VALUES (?,?,?,?)";
        PreparedStatement statement = connection.prepareStatement(upit);

        statement.setInt(1,fizickoLice.getPoslovniPartnerID());        
        statement.setString(2,fizickoLice.getIme());
        statement.setString(3,fizickoLice.getPrezime());
        statement.setString(4,fizickoLice.getJmbg());
        statement.executeUpdate();
        statement.close();
    }

    private void ubaciPravnoLice(PravnoLice pravnoLice) throws SQLException {
        String upit = "INSERT INTO PravnoLice (poslovniPartnerID, naziv) VALUES (?,?)";
        PreparedStatement statement = connection.prepareStatement(upit);

        statement.setInt(1,pravnoLice.getPoslovniPartnerID());
        statement.setString(2,pravnoLice.getNaziv());
        statement.executeUpdate();
        statement.close();
    }

    /**
     * Natural persons come first in the result, then legal entities, each group in the order the
     * database returns it.
     */
    public ArrayList<PoslovniPartner> vratiSvePoslovnePartnere() throws SQLException {
        ArrayList<PoslovniPartner> partneri = new ArrayList<PoslovniPartner>();
        partneri.addAll(vratiSvaFizickaLica());
        partneri.addAll(vratiSvaPravnaLica());
        return partneri; 
    }

    public ArrayList<FizickoLice> vratiSvaFizickaLica() throws SQLException {
        ArrayList<FizickoLice> fizickaLica = new ArrayList<FizickoLice>();
        // Inner joins drop any partner that has no FizickoLice row or whose postal number has no
        // Mesto row.
        String upit = "SELECT "
                + "PoslovniPartner.poslovniPartnerID, ime, prezime, jmbg, ulica, broj, "
                + "Mesto.pttBroj, Mesto.naziv, kontakt "
                + "FROM (PoslovniPartner INNER JOIN FizickoLice ON (PoslovniPartner.poslovniPartnerID=FizickoLice.poslovniPartnerID)) "
                + "INNER JOIN Mesto ON (Mesto.pttBroj=PoslovniPartner.pttBroj)";
        
        Statement statement = connection.createStatement();
        ResultSet rs = statement.executeQuery(upit);
        while (rs.next()) {
            FizickoLice fl = new FizickoLice();
            fl.setPoslovniPartnerID(rs.getInt("poslovniPartnerID"));
            fl.setIme(rs.getString("ime"));
            fl.setPrezime(rs.getString("prezime"));
            fl.setJmbg(rs.getString("jmbg"));
            // JDBC matches column labels without regard to case, so "Ulica" finds the ulica
            // column.
            fl.getAdresa().setUlica(rs.getString("Ulica"));
            fl.getAdresa().setBroj(rs.getString("broj"));
            fl.getAdresa().getMesto().setPtt(rs.getInt("pttBroj"));
            fl.getAdresa().getMesto().setNaziv(rs.getString("naziv"));
            fl.setKontakt(rs.getString("kontakt"));
            fizickaLica.add(fl);
        }
        rs.close();
        statement.close();
        return fizickaLica;
    }

    public ArrayList<PravnoLice> vratiSvaPravnaLica() throws SQLException {
        ArrayList<PravnoLice> pravnaLica = new ArrayList<PravnoLice>();
        // Mesto.naziv gets its own label, since PravnoLice has a naziv column too.
        String upit = "SELECT "
                + "PoslovniPartner.poslovniPartnerID, PravnoLice.naziv, ulica, broj, "
                + "Mesto.pttBroj, Mesto.naziv AS nazivMesta, kontakt "
                + "FROM (PoslovniPartner INNER JOIN PravnoLice ON (PoslovniPartner.poslovniPartnerID=PravnoLice.poslovniPartnerID)) "
                + "INNER JOIN Mesto ON (Mesto.pttBroj=PoslovniPartner.pttBroj)";

        Statement statement = connection.createStatement();
        ResultSet rs = statement.executeQuery(upit);
        while (rs.next()) {
            PravnoLice pl = new PravnoLice();
            pl.setPoslovniPartnerID(rs.getInt("poslovniPartnerID"));
            // "naziv" here is the company name, because the place name comes back under the
            // nazivMesta label.
            pl.setNaziv(rs.getString("naziv"));
            pl.getAdresa().setUlica(rs.getString("ulica"));
            pl.getAdresa().setBroj(rs.getString("broj"));
            pl.getAdresa().getMesto().setPtt(rs.getInt("pttBroj"));
            pl.getAdresa().getMesto().setNaziv(rs.getString("nazivMesta"));
            pl.setKontakt(rs.getString("kontakt"));
            pravnaLica.add(pl);
        }
        rs.close();
        statement.close();
        return pravnaLica;
    }

    /**
     * Loads every product with its price and stock; the caller uses the stock when checking
     * delivery-note quantities.
     */
    public ArrayList<Proizvod> vratiSveProizvode() throws SQLException {
        ArrayList<Proizvod> proizvodi = new ArrayList<Proizvod>();
        String upit = "SELECT proizvodID, naziv, cena, stanjeNaZalihama FROM Proizvod";
        Statement statement = connection.createStatement();
        ResultSet rs = statement.executeQuery(upit);
        while (rs.next()) {
            Proizvod p = new Proizvod();
            p.setProizvodID(rs.getInt("proizvodID"));
            p.setNaziv(rs.getString("naziv"));
            p.setCena(rs.getDouble("cena"));
            p.setStanjeNaZalihama(rs.getInt("stanjeNaZalihama"));
            proizvodi.add(p);
        }
        rs.close();
        statement.close();
        return proizvodi;        
    }

    public void sacuvajOtpremnicu(Otpremnica otpremnica) throws SQLException {
        String upit = "INSERT INTO Otpremnica (otpremnicaID, datum, ukupanIznos, poslovniPartnerID) VALUES (?,?,?,?)";
        PreparedStatement statement = connection.prepareStatement(upit);

        statement.setInt(1, otpremnica.getOtpremnicaID());
        // The date is passed as epoch milliseconds into java.sql.Date, so a null datum throws
        // NullPointerException before anything is written.
        java.util.Date utilDate = otpremnica.getDatum();
        Date datum = new Date(utilDate.getTime());        
        statement.setDate(2, datum);
        statement.setDouble(3,otpremnica.getUkupanIznos());
        // Only the partner's ID is stored, so the partner must already exist in PoslovniPartner
        // for the row to refer to it.
        statement.setInt(4, otpremnica.getPoslovniPartner().getPoslovniPartnerID());
        statement.executeUpdate();
        statement.close();
    }

    /**
     * Each item is keyed by its note's ID plus RBStavke; the note row is written first by the
     * caller within the same transaction.
     */
    public void sacuvajStavkuOtpremnice(Otpremnica otpremnica, StavkaOtpremnice stavkaOtpremnice) throws SQLException {
        String upit = "INSERT INTO StavkaOtpremnice (otpremnicaID, RBStavke, proizvodID, kolicina, iznos) VALUES (?,?,?,?,?)";
        PreparedStatement statement = connection.prepareStatement(upit);

        statement.setInt(1,otpremnica.getOtpremnicaID());
        statement.setInt(2,stavkaOtpremnice.getRbStavke());
        statement.setInt(3,stavkaOtpremnice.getProizvod().getProizvodID());
        statement.setInt(4,stavkaOtpremnice.getKolicina());
        statement.setDouble(5,stavkaOtpremnice.getIznos());
        statement.executeUpdate();
        statement.close();
    }

    /**
     * Subtracts in SQL and changes nothing. Example: stock 10 and kolicina 4 give 6; kolicina 12
     * gives -2. If no product has that ID, the result stays -1.
     */
    public int vratiNovoStanjeNaZalihama(int kolicina, Proizvod proizvod) throws SQLException {
        int novoStanje = -1;
        
        String upit = "SELECT (stanjeNaZalihama - ?) AS stanje FROM Proizvod WHERE proizvodID=?";
        PreparedStatement statement = connection.prepareStatement(upit);

        statement.setInt(1,kolicina);
        statement.setInt(2, proizvod.getProizvodID());
        ResultSet rs = statement.executeQuery();
        if (rs.next()) {
            novoStanje = rs.getInt("stanje");
        }
                
        rs.close();
        statement.close();

        return novoStanje;
    }

    /**
     * Overwrites name, price and stock with the object's current values; an ID that matches no row
     * updates nothing and raises no error.
     */
    public void izmeniProizvod(Proizvod proizvod) throws SQLException {
        String upit = "UPDATE Proizvod SET naziv=?, cena=?, stanjeNaZalihama=? WHERE proizvodID=?";
        PreparedStatement statement = connection.prepareStatement(upit);

        statement.setString(1,proizvod.getNaziv());
        statement.setDouble(2,proizvod.getCena());
        statement.setInt(3,proizvod.getStanjeNaZalihama());
        statement.setInt(4,proizvod.getProizvodID());
        statement.executeUpdate();
        statement.close();
    }

    
}

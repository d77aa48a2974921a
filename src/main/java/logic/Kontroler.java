/*
 * Gives the interface one shared entry point to the database broker. Each public method opens a
 * connection, runs one or more broker calls, commits and closes. The write methods roll back,
 * close and rethrow on failure, so a failed call leaves no partial data. sacuvajOtpremnicu links
 * saving a note, checking stock, saving its items and lowering stock into one transaction.
 */
package logic;

import db.DatabaseBroker;

import domain.FizickoLice;
import domain.Mesto;
import domain.Otpremnica;
import domain.PoslovniPartner;
import domain.PravnoLice;
import domain.Proizvod;
import domain.StavkaOtpremnice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Kontroler {

    /**
     * The broker keeps a single connection field, and every method opens and closes it within one
     * call, so calls must not run at the same time.
     */
    DatabaseBroker dbbr = new DatabaseBroker();
    
    private static Kontroler instance;
    
    private Kontroler() {                
    }
    
    /**
     * Lazily creates the single instance on the first call; later calls return that same object.
     */
    public static Kontroler getInstance() {
        if (instance==null) {
            instance = new Kontroler();
        }
        return instance;
    }

    /**
     * A ClassNotFoundException from otvoriBazu escapes before the try, when no connection has been
     * opened yet.
     */
    public void ubaciMesto(Mesto mesto) throws ClassNotFoundException, SQLException {
        dbbr.otvoriBazu();
        try {
            dbbr.ubaciMestoBoljiNacin(mesto);        
            dbbr.commitTransakcije();
        } catch (SQLException ex) {
            dbbr.rollbackTransakcije();
            dbbr.zatvoriBazu();
            throw ex;
        }
        dbbr.zatvoriBazu();
    }

    /**
     * The commit ends the read transaction that auto-commit being off has opened.
     */
    public ArrayList<Mesto> vratiSvaMesta() throws ClassNotFoundException, SQLException {
        dbbr.otvoriBazu();
        ArrayList<Mesto> mesta = dbbr.vratiSvaMesta();
        dbbr.commitTransakcije();
        dbbr.zatvoriBazu();
        return mesta;
    }

    public void ubaciPoslovnogPartnera(PoslovniPartner poslovniPartner) throws ClassNotFoundException, SQLException {
        dbbr.otvoriBazu();
        try {
            dbbr.ubaciPoslovnogPartnera(poslovniPartner);
            dbbr.commitTransakcije();
        } catch (SQLException ex) {
            dbbr.rollbackTransakcije();
            dbbr.zatvoriBazu();
            throw ex;
        }
        dbbr.zatvoriBazu();
    }

    public ArrayList<PoslovniPartner> vratiSvePoslovnePartnere() throws ClassNotFoundException, SQLException {
        dbbr.otvoriBazu();
        ArrayList<PoslovniPartner> partneri = dbbr.vratiSvePoslovnePartnere();
        dbbr.commitTransakcije();
        dbbr.zatvoriBazu();
        return partneri;
    }

    /**
     * Loads all partners and keeps those whose place has the same postal number, such as every
     * partner in 11000 when mesto has ptt 11000. Database errors are logged, and the result is
     * then empty instead of an exception.
     */
    public ArrayList<PoslovniPartner> vratiPoslovnePartnereIzMesta(Mesto mesto) {
        ArrayList<PoslovniPartner> poslovniPartneriIzMesta = new ArrayList<PoslovniPartner>();
        // The place combo box passes null while it is being cleared.
        if (mesto == null) {
            return poslovniPartneriIzMesta;
        }
        try {
            for (PoslovniPartner poslovniPartner : vratiSvePoslovnePartnere()) {
                if (poslovniPartner.getAdresa().getMesto().getPtt() == mesto.getPtt()) {
                    poslovniPartneriIzMesta.add(poslovniPartner);
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Kontroler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Kontroler.class.getName()).log(Level.SEVERE, null, ex);
        }
        return poslovniPartneriIzMesta;
    }

    public ArrayList<FizickoLice> vratiSvaFizickaLica() throws ClassNotFoundException, SQLException {
        dbbr.otvoriBazu();
        ArrayList<FizickoLice> fizickaLica = dbbr.vratiSvaFizickaLica();
        dbbr.commitTransakcije();
        dbbr.zatvoriBazu();
        return fizickaLica;
    }

    public ArrayList<PravnoLice> vratiSvaPravnaLica() throws ClassNotFoundException, SQLException {
        dbbr.otvoriBazu();
        ArrayList<PravnoLice> pravnaLica = dbbr.vratiSvaPravnaLica();
        dbbr.commitTransakcije();
        dbbr.zatvoriBazu();
        return pravnaLica;
    }

    /**
     * All partners are inserted in one transaction, so one failed insert rolls back every row
     * written so far; an empty list only opens, commits and closes.
     */
    public void sacuvajFizickaLica(ArrayList<FizickoLice> fizickaLica) throws ClassNotFoundException, SQLException {
        dbbr.otvoriBazu();
        try {
            for (FizickoLice fizickoLice : fizickaLica) {
                dbbr.ubaciPoslovnogPartnera(fizickoLice);
            }                
            dbbr.commitTransakcije();
        } catch (SQLException ex) {
            dbbr.rollbackTransakcije();
            dbbr.zatvoriBazu();
            throw ex;
        }
        dbbr.zatvoriBazu();
    }

    public ArrayList<Proizvod> vratiSveProizvode() throws ClassNotFoundException, SQLException {
        // Starts as null but is returned only after the read succeeds, since every failure
        // rethrows.
        ArrayList<Proizvod> proizvodi = null;
        dbbr.otvoriBazu();
        try {
            proizvodi = dbbr.vratiSveProizvode();
            dbbr.commitTransakcije();
        } catch (SQLException ex) {
            Logger.getLogger(Kontroler.class.getName()).log(Level.SEVERE, null, ex);
            dbbr.rollbackTransakcije();
            dbbr.zatvoriBazu();
            throw ex;
        }
        dbbr.zatvoriBazu();
        return proizvodi;
    }

    /**
     * Saves the note header and then, for each item, checks stock, saves the item and writes the
     * lowered stock. Everything commits together or rolls back together.
     */
    public void sacuvajOtpremnicu(Otpremnica otpremnica) throws ClassNotFoundException, SQLException, Exception {
        dbbr.otvoriBazu();
        try {
            dbbr.sacuvajOtpremnicu(otpremnica);

            for (StavkaOtpremnice so : otpremnica.getListaStavki()) {
                // A result below zero means not enough stock, for example stock 5 against kolicina
                // 7 gives -2. A missing product gives -1 and is refused the same way.
                int novoStanje = dbbr.vratiNovoStanjeNaZalihama(so.getKolicina(), so.getProizvod());
                if (novoStanje < 0) {
                    throw new Exception("Nema dovoljno proizvoda na zaliohama");
                }

                dbbr.sacuvajStavkuOtpremnice(otpremnica, so);

                Proizvod p = so.getProizvod();
                // The caller's Proizvod object gets the new stock in place, and izmeniProizvod
                // then writes all its fields back.
                p.setStanjeNaZalihama(novoStanje);
                dbbr.izmeniProizvod(p);
            }

            dbbr.commitTransakcije();
        } catch (Exception ex) {
            Logger.getLogger(Kontroler.class.getName()).log(Level.SEVERE, null, ex);
            dbbr.rollbackTransakcije();
            dbbr.zatvoriBazu();
            throw new Exception("Otpremnica nije sacuvana!\n" + ex);
        }

        dbbr.zatvoriBazu();
    }
    
}

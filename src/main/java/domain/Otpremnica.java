/*
 * A delivery note holding its ID, date, total, partner and a numbered list of items. The total is
 * only stored here; nothing in this class adds up the item amounts.
 */
package domain;

import java.util.ArrayList;
import java.util.Date;

public class Otpremnica {

    private int otpremnicaID;
    private Date datum;
    private double ukupanIznos;
    private PoslovniPartner poslovniPartner;
    /**
     * Starts empty and is never replaced; getListaStavki hands out this same list, so items added
     * through it become part of the note.
     */
    private ArrayList<StavkaOtpremnice> listaStavki = new ArrayList<StavkaOtpremnice>();

    public int getOtpremnicaID() {
        return otpremnicaID;
    }

    public void setOtpremnicaID(int otpremnicaID) {
        this.otpremnicaID = otpremnicaID;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public double getUkupanIznos() {
        return ukupanIznos;
    }

    public void setUkupanIznos(double ukupanIznos) {
        this.ukupanIznos = ukupanIznos;
    }

    public PoslovniPartner getPoslovniPartner() {
        return poslovniPartner;
    }

    public void setPoslovniPartner(PoslovniPartner poslovniPartner) {
        this.poslovniPartner = poslovniPartner;
    }

    public ArrayList<StavkaOtpremnice> getListaStavki() {
        return listaStavki;
    }

    /**
     * The new item takes the next number, so the numbers stay different within one note.
     */
    public void dodajStavkuOtpremnice() {
        StavkaOtpremnice stavkaOtpremnice = new StavkaOtpremnice();
        // With two items already listed the new one gets number 3; its product stays null and its
        // quantity and amount 0 until set.
        stavkaOtpremnice.setRbStavke(listaStavki.size() + 1);
        listaStavki.add(stavkaOtpremnice);
    }
}

/*
 * One line of a delivery note: its number within the note, the product, the quantity and the
 * amount.
 */
package domain;

public class StavkaOtpremnice {

    /**
     * Assigned by Otpremnica.dodajStavkuOtpremnice as the list size plus one.
     */
    private int rbStavke;
    private Proizvod proizvod;
    private int kolicina;
    /**
     * Stored as set; nothing here derives it from the product price and quantity.
     */
    private double iznos;

    public int getRbStavke() {
        return rbStavke;
    }

    public void setRbStavke(int rbStavke) {
        this.rbStavke = rbStavke;
    }

    public Proizvod getProizvod() {
        return proizvod;
    }

    public void setProizvod(Proizvod proizvod) {
        this.proizvod = proizvod;
    }

    public int getKolicina() {
        return kolicina;
    }

    public void setKolicina(int kolicina) {
        this.kolicina = kolicina;
    }

    public double getIznos() {
        return iznos;
    }

    public void setIznos(double iznos) {
        this.iznos = iznos;
    }
}

/*
 * A product with ID, name, price and stock count; the class only stores these, and neither stock
 * changes nor price times quantity are computed here.
 */
package domain;

public class Proizvod {

    private int proizvodID;
    private String naziv;
    private double cena;
    private int stanjeNaZalihama;

    public int getProizvodID() {
        return proizvodID;
    }

    public void setProizvodID(int proizvodID) {
        this.proizvodID = proizvodID;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public double getCena() {
        return cena;
    }

    public void setCena(double cena) {
        this.cena = cena;
    }

    public int getStanjeNaZalihama() {
        return stanjeNaZalihama;
    }

    public void setStanjeNaZalihama(int stanjeNaZalihama) {
        this.stanjeNaZalihama = stanjeNaZalihama;
    }

    @Override
    public String toString() {
        // Only the name is shown, so a product in a combo box or table cell reads as its name.
        return naziv;
    }
}

/*
 * A place identified by its postal code and name; the empty constructor leaves the code 0 and the
 * name null.
 */
package domain;

public class Mesto {

    private int ptt;
    private String naziv;

    public Mesto() {
    }

    public Mesto(int ptt, String naziv) {
        this.ptt = ptt;
        this.naziv = naziv;
    }

    public int getPtt() {
        return ptt;
    }

    public void setPtt(int ptt) {
        this.ptt = ptt;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    @Override
    public String toString() {
        // Only the name is shown, as in combo boxes and printed addresses.
        return naziv;
    }
}

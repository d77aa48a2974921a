/*
 * Holds the street, number and place of a partner's address; the place starts as an empty Mesto
 * rather than null.
 */
package domain;

public class Adresa {

    private String ulica;
    private String broj;
    private Mesto mesto = new Mesto();

    public String getUlica() {
        return ulica;
    }

    public void setUlica(String ulica) {
        this.ulica = ulica;
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public Mesto getMesto() {
        return mesto;
    }

    public void setMesto(Mesto mesto) {
        this.mesto = mesto;
    }

    @Override
    public String toString() {
        // Mesto prints only its name, so a filled address reads as street, number, a comma and the
        // place name.
        return ulica + " " + broj + ", " + mesto;
    }
}

/*
 * A natural-person partner that adds first name, surname and JMBG to the shared partner data.
 */
package domain;

public class FizickoLice extends PoslovniPartner {

    private String ime;
    private String prezime;
    private String jmbg;

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    public String getJmbg() {
        return jmbg;
    }

    public void setJmbg(String jmbg) {
        this.jmbg = jmbg;
    }

    @Override
    public String vratiOsnovnePodatke() {
        // The JMBG is left out, so a partner list shows first name and surname only; unset names
        // print as null.
        return ime + " " + prezime;
    }
}

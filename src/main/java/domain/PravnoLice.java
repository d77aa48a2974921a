/*
 * A legal-entity partner whose only own field, its name, is also its display text.
 */
package domain;

public class PravnoLice extends PoslovniPartner {

    private String naziv;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    @Override
    public String vratiOsnovnePodatke() {
        return naziv;
    }
}

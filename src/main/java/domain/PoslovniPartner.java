/*
 * Base of the two partner kinds: it keeps the ID, address and contact, and leaves the short
 * display text to each subclass.
 */
package domain;

public abstract class PoslovniPartner {

    private int poslovniPartnerID;
    /**
     * There is no setter; callers fill the address in place through getAdresa().
     */
    private Adresa adresa = new Adresa();
    private String kontakt;

    public int getPoslovniPartnerID() {
        return poslovniPartnerID;
    }

    public void setPoslovniPartnerID(int poslovniPartnerID) {
        this.poslovniPartnerID = poslovniPartnerID;
    }

    public Adresa getAdresa() {
        return adresa;
    }

    public String getKontakt() {
        return kontakt;
    }

    public void setKontakt(String kontakt) {
        this.kontakt = kontakt;
    }

    public abstract String vratiOsnovnePodatke();

    @Override
    public String toString() {
        return vratiOsnovnePodatke();
    }
}

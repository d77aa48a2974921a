/*
 * Tests the Swing panels end to end against a database: each test resets the schema, fills panel
 * fields found by reflection, edits table cells through their cell editors, clicks buttons, then
 * checks dialog messages, table contents and data read back through Kontroler or plain SQL.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import domain.FizickoLice;
import domain.Mesto;
import domain.PravnoLice;

import java.awt.HeadlessException;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;
import javax.swing.text.JTextComponent;

import logic.Kontroler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the panels headless, on a fresh database from the shipped script in target/. A message
 * dialog cannot open headless: its JOptionPane is still built, and PorukaUI reads its message.
 */
class PaneliTest {

    /**
     * Registered by class name in UIManager, so Swing calls its static createUI for every
     * JOptionPane created while tests run.
     */
    public static class PorukaUI extends BasicOptionPaneUI {
        /**
         * Static because createUI is static; it keeps only the latest message, so poruka resets it
         * before each click.
         */
        static Object poruka;

        public static ComponentUI createUI(JComponent c) {
            poruka = ((JOptionPane) c).getMessage();
            return new PorukaUI();
        }
    }

    /**
     * The shared Kontroler instance, the same one PanelUnosPoslovnogPartnera calls, so data saved
     * through a panel is visible here.
     */
    private final Kontroler kontroler = Kontroler.getInstance();

    @BeforeAll
    static void presretniPoruke() {
        // Must be in place before any panel creates a JOptionPane, hence once before all tests.
        UIManager.put("OptionPaneUI", PorukaUI.class.getName());
    }

    @BeforeEach
    void novaBaza() throws Exception {
        try (Statement s = veza().createStatement()) {
            // Dropping first lets the script recreate every table without clashing with what the
            // previous test left.
            s.execute("DROP ALL OBJECTS");
            s.execute("RUNSCRIPT FROM 'classpath:/partneri.sql'");
        }
    }

    private static Connection veza() throws Exception {
        // Loads the driver class before DriverManager is asked, and opens a new connection on
        // every call.
        Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
        return DriverManager.getConnection("jdbc:odbc:partneri", "", "");
    }

    /**
     * Returns the first column of the first row as an int; the query must yield a row, since
     * getInt fails on an empty result. The connection and result set close on exit.
     */
    private static int broj(String upit) throws Exception {
        try (Connection c = veza(); ResultSet rs = c.createStatement().executeQuery(upit)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T polje(Object panel, String naziv) throws Exception {
        // getDeclaredField finds only fields declared on the panel's own class; T is whatever the
        // caller assigns to, so a wrong type fails there with ClassCastException.
        Field f = panel.getClass().getDeclaredField(naziv);
        f.setAccessible(true);
        return (T) f.get(panel);
    }

    private static void upisi(Object panel, String naziv, String tekst) throws Exception {
        ((JTextComponent) polje(panel, naziv)).setText(tekst);
    }

    /**
     * Uses plain doClick: if the click opened a dialog the HeadlessException would fail the test,
     * so it also checks that none opens.
     */
    private static void klikni(Object panel, String dugme) throws Exception {
        ((AbstractButton) polje(panel, dugme)).doClick();
    }

    /** Clicks and returns the message of the dialog that the click opens. */
    private static Object poruka(Object panel, String dugme) throws Exception {
        // Cleared so a message left from an earlier click cannot be returned.
        PorukaUI.poruka = null;
        AbstractButton b = polje(panel, dugme);
        // The dialog's HeadlessException is expected; a click that shows no dialog fails this
        // assertion.
        assertThrows(HeadlessException.class, b::doClick);
        return PorukaUI.poruka;
    }

    /** Starts a cell's editor as a user does and types, or picks the item of that index, leaving it open. */
    private static void pocni(JTable tabela, int red, int kolona, Object vrednost) {
        // editCellAt returns false for a non-editable cell, which fails the test rather than
        // typing nowhere.
        assertTrue(tabela.editCellAt(red, kolona));
        Object editor = tabela.getEditorComponent();
        if (editor instanceof JComboBox) {
            ((JComboBox<?>) editor).setSelectedIndex((Integer) vrednost);
        } else {
            ((JTextComponent) editor).setText(vrednost.toString());
        }
    }

    /** Edits a cell as pocni does, and stops the editor. */
    private static void uredi(JTable tabela, int red, int kolona, Object vrednost) {
        pocni(tabela, red, kolona, vrednost);
        // Choosing a combo item can already end editing, leaving no cell editor; the check keeps
        // getCellEditor from returning null here.
        if (tabela.isEditing()) {
            tabela.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Natural-person fixture with fixed surname and JMBG and no contact, so its contact stays
     * null.
     */
    private FizickoLice fizickoLice(int id, String ime, Mesto mesto) {
        FizickoLice fl = new FizickoLice();
        fl.setPoslovniPartnerID(id);
        fl.setIme(ime);
        fl.setPrezime("Petrovic");
        fl.setJmbg("0101990710011");
        fl.getAdresa().setUlica("Glavna");
        fl.getAdresa().setBroj("1");
        fl.getAdresa().setMesto(mesto);
        return fl;
    }

    private PravnoLice pravnoLice(int id, String naziv, Mesto mesto) {
        PravnoLice pl = new PravnoLice();
        pl.setPoslovniPartnerID(id);
        pl.setNaziv(naziv);
        pl.getAdresa().setUlica("Bulevar");
        pl.getAdresa().setBroj("7a");
        pl.getAdresa().setMesto(mesto);
        pl.setKontakt("011/123");
        return pl;
    }

    @Test
    void unosMestaCuvaMestoIJavljaGreske() throws Exception {
        PanelUnosMesta panel = new PanelUnosMesta();
        upisi(panel, "textFieldPtt", "11000");
        upisi(panel, "textFieldNaziv", "Beograd");
        // The first place in vratiSvaMesta is the one just saved, since the reset database holds
        // no other place.
        assertEquals("Mesto uspesno sacuvano!", poruka(panel, "buttonSacuvaj"));
        Mesto mesto = kontroler.vratiSvaMesta().get(0);
        assertEquals(11000, mesto.getPtt());
        assertEquals("Beograd", mesto.getNaziv());

        // A space inside the number must give the integer error, not a database call.
        upisi(panel, "textFieldPtt", "11 000");
        assertEquals("PTT broj mora da bude ceo broj!", poruka(panel, "buttonSacuvaj"));
        // The same PTT again must fail in the database and leave just one place stored.
        upisi(panel, "textFieldPtt", "11000");
        assertTrue(poruka(panel, "buttonSacuvaj").toString().startsWith("Greska u komunikaciji sa bazom!"));
        assertEquals(1, kontroler.vratiSvaMesta().size());
    }

    @Test
    void unosPoslovnogPartneraCuvaFizickoIPravnoLice() throws Exception {
        kontroler.ubaciMesto(new Mesto(21000, "Novi Sad"));
        PanelUnosPoslovnogPartnera panel = new PanelUnosPoslovnogPartnera();
        upisi(panel, "textFieldPoslovniPartnerID", "1");
        upisi(panel, "textFieldIme", "Marko");
        upisi(panel, "textFieldPrezime", "Markovic");
        upisi(panel, "textFieldJmbg", "0101990710011");
        upisi(panel, "textFieldUlica", "Dunavska");
        upisi(panel, "textFieldBroj", "5");
        upisi(panel, "textFieldKontakt", "064/111");
        // The place is the only one in the combo box and is selected by default, so no choice is
        // made.
        assertEquals("Poslovni partner uspesno sacuvan!", poruka(panel, "buttonSacuvaj"));

        ((AbstractButton) polje(panel, "radioButtonPravnoLice")).setSelected(true);
        // Only kind, ID and name change: street, number and contact keep the previous values,
        // which the next checks expect.
        upisi(panel, "textFieldPoslovniPartnerID", "2");
        upisi(panel, "textFieldNaziv", "Firma doo");
        assertEquals("Poslovni partner uspesno sacuvan!", poruka(panel, "buttonSacuvaj"));

        FizickoLice fl = kontroler.vratiSvaFizickaLica().get(0);
        // toString gives first name and surname, Adresa prints street, number and place name, then
        // the contact follows.
        assertEquals("Marko Markovic 0101990710011 Dunavska 5, Novi Sad 064/111",
                fl + " " + fl.getJmbg() + " " + fl.getAdresa() + " " + fl.getKontakt());
        PravnoLice pl = kontroler.vratiSvaPravnaLica().get(0);
        assertEquals("Firma doo Dunavska 5, Novi Sad", pl.getNaziv() + " " + pl.getAdresa());
        // Partners print through vratiOsnovnePodatke: natural persons by full name, legal entities
        // by name.
        assertEquals("[Marko Markovic, Firma doo]", kontroler.vratiSvePoslovnePartnere().toString());

        upisi(panel, "textFieldPoslovniPartnerID", "dva");
        assertEquals("Sifra poslovnog partnera mora da bude ceo broj!", poruka(panel, "buttonSacuvaj"));
        upisi(panel, "textFieldPoslovniPartnerID", "2");
        // ID 2 now repeats the legal entity, so the insert fails; counting sessions before and
        // after checks that the failed call leaves no extra database session open.
        int sesije = broj("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
        assertTrue(poruka(panel, "buttonSacuvaj").toString().startsWith("Greska u komunikaciji sa bazom!"));
        assertEquals(sesije, broj("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"), "the failed insert closes its connection");
        assertEquals(2, kontroler.vratiSvePoslovnePartnere().size());
    }

    /**
     * Adds two places, then one table row per ID, filling ID, first name and surname and picking a
     * place index.
     */
    private PanelUnosFizickihLicaTabelarno panelSaFizickimLicima(String... id) throws Exception {
        kontroler.ubaciMesto(new Mesto(11000, "Beograd"));
        kontroler.ubaciMesto(new Mesto(18000, "Nis"));
        PanelUnosFizickihLicaTabelarno panel = new PanelUnosFizickihLicaTabelarno();
        JTable tabela = polje(panel, "tableFizickaLica");
        for (int red = 0; red < id.length; red++) {
            klikni(panel, "buttonDodajFizickoLice");
            uredi(tabela, red, 0, id[red]);
            uredi(tabela, red, 1, "Ime" + red);
            uredi(tabela, red, 2, "Prezime" + red);
            // red % 2 alternates the place: row 0 gets index 0, Beograd, row 1 index 1, Nis.
            uredi(tabela, red, 6, red % 2);
        }
        return panel;
    }

    @Test
    void unosFizickihLicaTabelarnoCuvaSveRedove() throws Exception {
        PanelUnosFizickihLicaTabelarno panel = panelSaFizickimLicima("1", "2");
        // pocni, not uredi: the JMBG of row 1 is typed but its editor stays open when saving
        // starts.
        pocni(polje(panel, "tableFizickaLica"), 1, 3, "1802985730015");
        klikni(panel, "buttonSacuvajFizickaLica");
        ArrayList<FizickoLice> sacuvana = kontroler.vratiSvaFizickaLica();
        assertEquals("[Ime0 Prezime0, Ime1 Prezime1]", sacuvana.toString());
        assertEquals("Nis", sacuvana.get(1).getAdresa().getMesto().getNaziv());
        assertEquals("1802985730015", sacuvana.get(1).getJmbg(), "the cell still being edited is saved");
    }

    @Test
    void jedanLosRedVracaSvaFizickaLica() throws Exception {
        // IDs 1, 2, 1: the third row repeats the first, so the database rejects it.
        Object poruka = poruka(panelSaFizickimLicima("1", "2", "1"), "buttonSacuvajFizickaLica");
        assertTrue(poruka.toString().startsWith("Greska u komunikaciji sa bazom!"));
        // Both tables empty means rows saved before the bad one were undone too.
        assertEquals(0, broj("SELECT COUNT(*) FROM PoslovniPartner"));
        assertEquals(0, broj("SELECT COUNT(*) FROM FizickoLice"));
    }

    /**
     * Saves a place and a partner, types note ID 10 and a date, and adds one item per quantity,
     * picking product index red + 1.
     */
    private PanelUnosOtpremnice otpremnica(int... kolicine) throws Exception {
        kontroler.ubaciMesto(new Mesto(11000, "Beograd"));
        kontroler.ubaciPoslovnogPartnera(fizickoLice(1, "Petar", new Mesto(11000, "Beograd")));
        PanelUnosOtpremnice panel = new PanelUnosOtpremnice();
        upisi(panel, "textFieldOtpremnicaID", "10");
        upisi(panel, "textFieldDatum", "18.12.2026");
        JTable tabela = polje(panel, "tableStavkeOtpremnice");
        for (int red = 0; red < kolicine.length; red++) {
            klikni(panel, "buttonDodajStavku");
            if (red == 1) {
                // the second item gets its quantity first; choosing the product then prices it
                uredi(tabela, red, 2, kolicine[red]);
            }
            // Index 1 for row 0 and 2 for row 1; the stock checks tie them to products 2 and 3.
            uredi(tabela, red, 1, red + 1);
            if (red != 1) {
                uredi(tabela, red, 2, kolicine[red]);
            }
        }
        return panel;
    }

    @Test
    void otpremnicaCuvaStavkeISmanjujeZalihe() throws Exception {
        PanelUnosOtpremnice panel = otpremnica(3, 2);
        JTable tabela = polje(panel, "tableStavkeOtpremnice");
        // Row 0: number 1, the product by name, quantity 3 and amount 360.0, so 120.0 per unit.
        assertEquals("[1, Secer 1kg, 3, 360.0]", "[" + tabela.getValueAt(0, 0) + ", " + tabela.getValueAt(0, 1)
                + ", " + tabela.getValueAt(0, 2) + ", " + tabela.getValueAt(0, 3) + "]");
        assertEquals(2, tabela.getValueAt(1, 0));
        // 860.0 = 360.0 + 500.0, so row 1 prices its 2 units at 250.0 each.
        assertEquals("860.0", ((JTextComponent) polje(panel, "textFieldUkupanIznos")).getText());

        // The quantity of row 1 goes from 2 to 4 with the editor left open; the saved total
        // becomes 360 + 4 × 250 = 1360.
        pocni(tabela, 1, 2, 4);
        klikni(panel, "buttonSacuvajOtpremnicu");
        assertEquals(1360, broj("SELECT ukupanIznos FROM Otpremnica WHERE otpremnicaID=10 AND datum=DATE '2026-12-18'"));
        assertEquals(2, broj("SELECT COUNT(*) FROM StavkaOtpremnice WHERE otpremnicaID=10"));
        // Stock falls by the saved quantities: product 2 from 50 to 47, product 3 from 20 to 16.
        assertEquals(47, broj("SELECT stanjeNaZalihama FROM Proizvod WHERE proizvodID=2"));
        assertEquals(16, broj("SELECT stanjeNaZalihama FROM Proizvod WHERE proizvodID=3"));
    }

    @Test
    void premaloZalihaNeCuvaNista() throws Exception {
        // Quantity 21 of product 3 exceeds its stock of 20, while 50 of product 2 exactly fits.
        PanelUnosOtpremnice panel = otpremnica(50, 21);
        assertTrue(poruka(panel, "buttonSacuvajOtpremnicu").toString().startsWith("Otpremnica nije sacuvana!"));
        upisi(panel, "textFieldDatum", "18/12/2026");
        assertEquals("Datum mora da bude u obliku dd.MM.yyyy!", poruka(panel, "buttonSacuvajOtpremnicu"));
        upisi(panel, "textFieldOtpremnicaID", "");
        assertEquals("Sifra otpremnice mora da bude ceo broj!", poruka(panel, "buttonSacuvajOtpremnicu"));
        // None of the three clicks stored a note or an item, or touched stock.
        assertEquals(0, broj("SELECT COUNT(*) FROM Otpremnica"));
        assertEquals(0, broj("SELECT COUNT(*) FROM StavkaOtpremnice"));
        assertEquals(50, broj("SELECT stanjeNaZalihama FROM Proizvod WHERE proizvodID=2"));
    }

    /**
     * Two places and three partners, inserted in mixed kind order: a natural person in Beograd,
     * then the firm and a second natural person in Nis.
     */
    private void dvaMesta() throws Exception {
        Mesto beograd = new Mesto(11000, "Beograd");
        Mesto nis = new Mesto(18000, "Nis");
        kontroler.ubaciMesto(beograd);
        kontroler.ubaciMesto(nis);
        kontroler.ubaciPoslovnogPartnera(fizickoLice(1, "Petar", beograd));
        kontroler.ubaciPoslovnogPartnera(pravnoLice(2, "Firma doo", nis));
        kontroler.ubaciPoslovnogPartnera(fizickoLice(3, "Jovan", nis));
    }

    private static String partneri(PanelPrikazPoslovnihPartnera panel) throws Exception {
        JComboBox<?> combo = polje(panel, "comboBoxPoslovniPartneri");
        String tekst = ((JTextArea) polje(panel, "textAreaPoslovniPartneri")).getText();
        // Checks that combo box and text area agree: split drops the trailing empty string, so the
        // line count equals the item count.
        assertEquals(combo.getItemCount(), tekst.split("\n").length);
        return tekst;
    }

    @Test
    void prikazPoslovnihPartneraFiltriraPoMestu() throws Exception {
        dvaMesta();
        PanelPrikazPoslovnihPartnera panel = new PanelPrikazPoslovnihPartnera();
        // Natural persons come first even though the firm was inserted before the second one.
        String svi = "Petar Petrovic\nJovan Petrovic\nFirma doo\n";
        assertEquals(svi, partneri(panel));
        JComboBox<?> mesta = polje(panel, "comboBoxMesta");
        assertEquals(2, mesta.getItemCount());
        // Index 1 is Nis, where the firm and the second natural person are.
        mesta.setSelectedIndex(1);
        assertEquals("Jovan Petrovic\nFirma doo\n", partneri(panel));
        klikni(panel, "buttonUkloniFilter");
        assertEquals(svi, partneri(panel));
        // A null place gives an empty list rather than an exception.
        assertTrue(kontroler.vratiPoslovnePartnereIzMesta(null).isEmpty());
    }

    /**
     * Joins column names with "|" and appends the row count, one string per table view.
     */
    private static String zaglavlje(JTable tabela) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < tabela.getColumnCount(); k++) {
            sb.append(tabela.getColumnName(k)).append('|');
        }
        return sb.append(tabela.getRowCount()).toString();
    }

    @Test
    void prikazPoslovnihPartneraTabelarnoMenjaPoglede() throws Exception {
        dvaMesta();
        PanelPrikazPoslovnihPartneraTabelarno panel = new PanelPrikazPoslovnihPartneraTabelarno();
        JTable tabela = polje(panel, "tablePoslovniPartneri");
        assertEquals("Ime i prezime / Naziv|Adresa|Kontakt|3", zaglavlje(tabela));
        // Row 2 is the firm, so the combined view also lists natural persons first; its address
        // prints through Adresa.toString.
        assertEquals("Bulevar 7a, Nis", tabela.getValueAt(2, 1).toString());

        klikni(panel, "buttonFizickaLica");
        assertEquals("Ime|Prezime|JMBG|Ulica|Broj|Mesto|Kontakt|2", zaglavlje(tabela));
        assertEquals("0101990710011", tabela.getValueAt(0, 2));

        klikni(panel, "buttonPravnaLica");
        assertEquals("Naziv|Ulica|Broj|Mesto|Kontakt|1", zaglavlje(tabela));
        assertEquals("Firma doo", tabela.getValueAt(0, 0));
        assertEquals("Nis", tabela.getValueAt(0, 3).toString());

        klikni(panel, "buttonPoslovniPartner");
        assertEquals("Ime i prezime / Naziv|Adresa|Kontakt|3", zaglavlje(tabela));
        kontroler.ubaciPoslovnogPartnera(pravnoLice(4, "Druga firma", new Mesto(11000, "Beograd")));
        // Calling the fill methods directly re-reads data: the new firm leaves the natural persons
        // at 2 but makes 2 legal entities.
        panel.popuniTabeluFizickimLicima();
        assertEquals("Ime|Prezime|JMBG|Ulica|Broj|Mesto|Kontakt|2", zaglavlje(tabela));
        panel.popuniTabeluPravnimLicima();
        assertEquals(2, tabela.getRowCount());
    }
}

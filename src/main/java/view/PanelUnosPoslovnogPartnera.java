/*
 * Provides a form that reads a business partner, either a natural person (ime, prezime, JMBG) or a
 * legal entity (naziv), with its ID, address, place and contact, builds a FizickoLice or a
 * PravnoLice from them and passes it to Kontroler.ubaciPoslovnogPartnera when the save button is
 * pressed. The place combo box is filled from Kontroler.vratiSvaMesta. Every outcome, success or
 * failure, is reported to the user in a modal dialog.
 */
package view;

import domain.FizickoLice;
import domain.Mesto;
import domain.PoslovniPartner;
import domain.PravnoLice;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import logic.Kontroler;

/**
 * Fields are created in initComponents, laid out with GroupLayout, and read only when the save
 * button fires; nothing is cleared after a save, so the next entry starts from the previous
 * values.
 */
public class PanelUnosPoslovnogPartnera extends JPanel {

    /**
     * Ties the two kind radio buttons so that choosing one deselects the other.
     */
    private ButtonGroup buttonGroupVrsta;
    private JButton buttonSacuvaj;
    /**
     * Raw type; its items are the Mesto objects from Kontroler.vratiSvaMesta, which the save
     * handler casts back.
     */
    private JComboBox comboBoxMesto;
    private JLabel labelBroj;
    private JLabel labelIme;
    private JLabel labelJmbg;
    private JLabel labelKontakt;
    private JLabel labelMesto;
    private JLabel labelNaziv;
    private JLabel labelPoslovniPartnerID;
    private JLabel labelPrezime;
    private JLabel labelUlica;
    private JLabel labelVrsta;
    private JRadioButton radioButtonFizickoLice;
    private JRadioButton radioButtonPravnoLice;
    /**
     * PaneliTest fills these text fields by their field names through reflection, so renaming any
     * of them breaks those tests.
     */
    private JTextField textFieldBroj;
    private JTextField textFieldIme;
    private JTextField textFieldJmbg;
    private JTextField textFieldKontakt;
    private JTextField textFieldNaziv;
    /**
     * Must hold an int in Integer.parseInt form; any other text aborts the save with an error
     * dialog.
     */
    private JTextField textFieldPoslovniPartnerID;
    private JTextField textFieldPrezime;
    private JTextField textFieldUlica;

    public PanelUnosPoslovnogPartnera() {
        // initComponents must run first: popuniComboBoxMesto sets the model on comboBoxMesto,
        // which would still be null before it.
        initComponents();
        // The places are loaded once, here; places added later do not appear in this panel's combo
        // box.
        popuniComboBoxMesto();
    }

    /**
     * Creates every component, sets texts and wiring, then lays them out in two aligned columns
     * with the save button below.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every field is assigned before any is configured, so the setters and the listener below
        // never meet a null component.
        labelPoslovniPartnerID = new JLabel();
        textFieldPoslovniPartnerID = new JTextField();
        labelVrsta = new JLabel();
        radioButtonFizickoLice = new JRadioButton();
        radioButtonPravnoLice = new JRadioButton();
        buttonGroupVrsta = new ButtonGroup();
        labelIme = new JLabel();
        textFieldIme = new JTextField();
        labelPrezime = new JLabel();
        textFieldPrezime = new JTextField();
        labelJmbg = new JLabel();
        textFieldJmbg = new JTextField();
        labelNaziv = new JLabel();
        textFieldNaziv = new JTextField();
        labelUlica = new JLabel();
        textFieldUlica = new JTextField();
        labelBroj = new JLabel();
        textFieldBroj = new JTextField();
        labelMesto = new JLabel();
        // Holds no items until popuniComboBoxMesto replaces its model.
        comboBoxMesto = new JComboBox<>();
        labelKontakt = new JLabel();
        textFieldKontakt = new JTextField();
        buttonSacuvaj = new JButton();

        labelPoslovniPartnerID.setText("Sifra poslovnog partnera:");
        labelVrsta.setText("Vrsta:");
        radioButtonFizickoLice.setText("Fizicko lice");
        // Natural person is preselected, so one kind is always chosen and the save handler's else
        // branch means legal entity.
        radioButtonFizickoLice.setSelected(true);
        radioButtonPravnoLice.setText("Pravno lice");
        buttonGroupVrsta.add(radioButtonFizickoLice);
        buttonGroupVrsta.add(radioButtonPravnoLice);
        labelIme.setText("Ime:");
        labelPrezime.setText("Prezime:");
        labelJmbg.setText("JMBG:");
        labelNaziv.setText("Naziv:");
        labelUlica.setText("Ulica:");
        labelBroj.setText("Broj:");
        labelMesto.setText("Mesto:");
        labelKontakt.setText("Kontakt:");
        buttonSacuvaj.setText("Sacuvaj");
        // The listener only forwards to buttonSacuvajActionPerformed, so all save logic lives in
        // that method.
        buttonSacuvaj.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSacuvajActionPerformed(evt);
            }
        });

        // GroupLayout needs the panel both as its host and as its layout manager, and every
        // component must appear in both the horizontal and the vertical group.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally: a label column, an 18-pixel gap, then a field column whose group is not
        // resizable, so it keeps its preferred width, which the Kontakt field's preferred 322
        // pixels largely sets; the combo box, with minimum 0 and no upper limit, stretches to that
        // width, the save button sits under both columns and the trailing container gap takes any
        // extra width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(labelPoslovniPartnerID)
                                                .addComponent(labelVrsta)
                                                .addComponent(labelIme)
                                                .addComponent(labelPrezime)
                                                .addComponent(labelJmbg)
                                                .addComponent(labelNaziv)
                                                .addComponent(labelUlica)
                                                .addComponent(labelBroj)
                                                .addComponent(labelMesto)
                                                .addComponent(labelKontakt))
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(textFieldPoslovniPartnerID)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(radioButtonFizickoLice)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(radioButtonPravnoLice))
                                                .addComponent(textFieldIme)
                                                .addComponent(textFieldPrezime)
                                                .addComponent(textFieldJmbg)
                                                .addComponent(textFieldNaziv)
                                                .addComponent(textFieldUlica)
                                                .addComponent(textFieldBroj)
                                                .addComponent(comboBoxMesto, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(textFieldKontakt, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)))
                                .addComponent(buttonSacuvaj))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically: each label sits on its field's baseline in one row, fields keep their
        // preferred height, rows are separated by the related gap, and an 18-pixel gap sits above
        // the save button; the trailing gap takes any extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelPoslovniPartnerID)
                                .addComponent(textFieldPoslovniPartnerID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelVrsta)
                                .addComponent(radioButtonFizickoLice)
                                .addComponent(radioButtonPravnoLice))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelIme)
                                .addComponent(textFieldIme, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelPrezime)
                                .addComponent(textFieldPrezime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelJmbg)
                                .addComponent(textFieldJmbg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelNaziv)
                                .addComponent(textFieldNaziv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelUlica)
                                .addComponent(textFieldUlica, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelBroj)
                                .addComponent(textFieldBroj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelMesto)
                                .addComponent(comboBoxMesto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelKontakt)
                                .addComponent(textFieldKontakt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addComponent(buttonSacuvaj)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    }

    /**
     * The chosen kind decides which fields are read: ime, prezime and JMBG for a natural person,
     * naziv for a legal entity. The success dialog appears only after ubaciPoslovnogPartnera
     * returns normally.
     */
    private void buttonSacuvajActionPerformed(ActionEvent evt) {
        // Each caught failure and the success path end in one dialog; any other exception leaves
        // this method without one.
        try {
            // Parsed before any object is built, so a bad ID such as "dva", an empty field, "1 0"
            // or a value above 2147483647 ends in the NumberFormatException dialog without
            // reaching Kontroler.
            int poslovniPartnerID = Integer.parseInt(textFieldPoslovniPartnerID.getText());
            // Declared as the base type so the common setters after the if run once for either
            // kind.
            PoslovniPartner poslovniPartner;
            if (radioButtonFizickoLice.isSelected()) {
                FizickoLice fizickoLice = new FizickoLice();
                // The name fields are copied as typed, empty strings included; no check is made
                // here that they are filled.
                fizickoLice.setIme(textFieldIme.getText());
                fizickoLice.setPrezime(textFieldPrezime.getText());
                fizickoLice.setJmbg(textFieldJmbg.getText());
                poslovniPartner = fizickoLice;
            } else {
                PravnoLice pravnoLice = new PravnoLice();
                pravnoLice.setNaziv(textFieldNaziv.getText());
                poslovniPartner = pravnoLice;
            }
            // These steps apply to both kinds, since ID, address and contact live in
            // PoslovniPartner.
            poslovniPartner.setPoslovniPartnerID(poslovniPartnerID);
            // getAdresa() returns the Adresa the partner already owns, so each setter fills it in
            // place.
            poslovniPartner.getAdresa().setUlica(textFieldUlica.getText());
            poslovniPartner.getAdresa().setBroj(textFieldBroj.getText());
            // The cast holds because the model is built from Mesto objects; with an empty list
            // getSelectedItem returns null and the address place is set to null.
            poslovniPartner.getAdresa().setMesto((Mesto) comboBoxMesto.getSelectedItem());
            poslovniPartner.setKontakt(textFieldKontakt.getText());
            // Passes the built object through Kontroler's single shared instance; a
            // ClassNotFoundException or SQLException from it goes to the matching handler below.
            Kontroler.getInstance().ubaciPoslovnogPartnera(poslovniPartner);
            // PaneliTest compares this text exactly, as it does the two error messages, so
            // rewording them breaks those checks.
            JOptionPane.showMessageDialog(this, "Poslovni partner uspesno sacuvan!", "Cuvanje poslovnog partnera!", JOptionPane.INFORMATION_MESSAGE);
        } catch (NumberFormatException nfe) {
            // The ID parse throws this; the other fields are stored as plain text and are never
            // parsed here.
            JOptionPane.showMessageDialog(this, "Sifra poslovnog partnera mora da bude ceo broj!", "Greska pri unosu sifre!", JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException ex) {
            // Both database failures share one message and add the exception's own text on a new
            // line, so the user sees the underlying cause.
            JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", JOptionPane.ERROR_MESSAGE);
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Replaces the combo box model with a new one built from an array of the places, so the first
     * place becomes selected by default.
     */
    private void popuniComboBoxMesto() {
        try {
            // toArray copies the list at this moment; with no places the model is empty and
            // nothing is selected.
            comboBoxMesto.setModel(new DefaultComboBoxModel(Kontroler.getInstance().vratiSvaMesta().toArray()));
        } catch (ClassNotFoundException ex) {
            // A load failure is only logged, not shown; the combo box then keeps the empty model
            // created with it and saves get a null place.
            Logger.getLogger(PanelUnosPoslovnogPartnera.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(PanelUnosPoslovnogPartnera.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}

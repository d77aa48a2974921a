/*
 * Builds a Swing panel for entering an Otpremnica together with its line items. The constructor
 * runs three steps in order. initComponents lays out the widgets, popuniComboBoxPoslovniPartner
 * loads partners into the combo, and inicijalizacijaTabele installs a TableModelStavkaOtpremnice
 * over a new Otpremnica with a product editor in column 1. A property-change listener on the table
 * keeps the read-only total field in step with the model's vratiUkupanIznos. Saving takes the
 * Otpremnica from the model, fills in its ID, partner, date and total from the form, and passes it
 * to Kontroler.sacuvajOtpremnicu.
 */
package view;

import domain.Otpremnica;
import domain.PoslovniPartner;
import domain.Proizvod;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import logic.Kontroler;

import view.model.TableModelStavkaOtpremnice;

public class PanelUnosOtpremnice extends JPanel {

    private JButton buttonDodajStavku;
    private JButton buttonSacuvajOtpremnicu;
    private JComboBox comboBoxPoslovniPartner;
    private JScrollPane jScrollPane1;
    private JLabel labelDatum;
    private JLabel labelOtpremnicaID;
    private JLabel labelPoslovniPartner;
    private JLabel labelUkupanIznos;
    /**
     * inicijalizacijaTabele sets this table's model to a TableModelStavkaOtpremnice. The add,
     * total and save handlers all cast the model to that type.
     */
    private JTable tableStavkeOtpremnice;
    private JTextField textFieldDatum;
    private JTextField textFieldOtpremnicaID;
    /**
     * Not editable by the user. Its text is written only by tableStavkeOtpremnicePropertyChange
     * and is parsed back as a double when saving.
     */
    private JTextField textFieldUkupanIznos;

    public PanelUnosOtpremnice() {
        initComponents();
        // The listener is attached inside initComponents, so the setModel call in
        // inicijalizacijaTabele already fires it. That means the total field shows the new model's
        // starting total before the user edits anything.
        popuniComboBoxPoslovniPartner();
        inicijalizacijaTabele();

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelOtpremnicaID = new JLabel();
        labelDatum = new JLabel();
        labelPoslovniPartner = new JLabel();
        textFieldOtpremnicaID = new JTextField();
        textFieldDatum = new JTextField();
        comboBoxPoslovniPartner = new JComboBox<>();
        labelUkupanIznos = new JLabel();
        textFieldUkupanIznos = new JTextField();
        jScrollPane1 = new JScrollPane();
        tableStavkeOtpremnice = new JTable();
        buttonDodajStavku = new JButton();
        buttonSacuvajOtpremnicu = new JButton();

        labelOtpremnicaID.setText("Sifra otpremnice:");
        labelDatum.setText("Datum:");
        labelPoslovniPartner.setText("Poslovni partner:");
        // These initial String items stay in the combo if loading partners fails. A save in that
        // state fails at the PoslovniPartner cast.
        comboBoxPoslovniPartner.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        labelUkupanIznos.setText("UKUPAN IZNOS");
        textFieldUkupanIznos.setEditable(false);

        tableStavkeOtpremnice.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        // JTable fires property changes for its bound properties, including "model" on setModel
        // and "tableCellEditor" when a cell edit starts and stops. As a result, the total is
        // recomputed after each committed cell edit, not on every keystroke.
        tableStavkeOtpremnice.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                tableStavkeOtpremnicePropertyChange(evt);
            }
        });
        jScrollPane1.setViewportView(tableStavkeOtpremnice);

        buttonDodajStavku.setText("Dodaj stavku");
        buttonDodajStavku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonDodajStavkuActionPerformed(evt);
            }
        });

        buttonSacuvajOtpremnicu.setText("Sacuvaj otpremnicu");
        buttonSacuvajOtpremnicu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSacuvajOtpremnicuActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The partner row and the ID/date rows share a non-resizable parallel group. The combo and
        // date field, each with a preferred width of 93, stretch so that both rows end at the same
        // right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(labelPoslovniPartner)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(comboBoxPoslovniPartner, 0, 93, Short.MAX_VALUE))
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(labelOtpremnicaID)
                                                                .addComponent(labelDatum))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addComponent(textFieldDatum, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
                                                                .addComponent(textFieldOtpremnicaID))))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(labelUkupanIznos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(textFieldUkupanIznos)))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 454, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(buttonDodajStavku, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(buttonSacuvajOtpremnicu, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelOtpremnicaID)
                                .addComponent(textFieldOtpremnicaID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(labelUkupanIznos))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelDatum)
                                .addComponent(textFieldDatum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(textFieldUkupanIznos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelPoslovniPartner)
                                .addComponent(comboBoxPoslovniPartner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 257, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(buttonDodajStavku)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(buttonSacuvajOtpremnicu)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Only delegates to the model's dodajStavku. The total field is not updated here; it catches
     * up on the next property change from the table.
     */
    private void buttonDodajStavkuActionPerformed(ActionEvent evt) {
        ((TableModelStavkaOtpremnice)tableStavkeOtpremnice.getModel()).dodajStavku();
    }

    private void tableStavkeOtpremnicePropertyChange(PropertyChangeEvent evt) {
        // Rereads the total for every property event, whatever property changed. The save handler
        // parses this same text back, so the stored total is whatever was last shown here.
        textFieldUkupanIznos.setText(""+((TableModelStavkaOtpremnice)tableStavkeOtpremnice.getModel()).vratiUkupanIznos());
    }

    /**
     * Every form field is read before the controller is called, so a parse or cast failure stops
     * the save before sacuvajOtpremnicu runs. Every failure is shown in an error dialog.
     */
    private void buttonSacuvajOtpremnicuActionPerformed(ActionEvent evt) {
        // A cell still being edited is stopped first, so its value and the total are saved.
        if (tableStavkeOtpremnice.isEditing()) {
            tableStavkeOtpremnice.getCellEditor().stopCellEditing();
        }
        try {
            Otpremnica otpremnica = ((TableModelStavkaOtpremnice)tableStavkeOtpremnice.getModel()).vratiOtpremnicu();
            // An empty or non-numeric ID throws NumberFormatException, which has its own catch.
            otpremnica.setOtpremnicaID(Integer.parseInt(textFieldOtpremnicaID.getText()));
            // The cast needs a PoslovniPartner item; the initial String items would throw
            // ClassCastException. A DefaultComboBoxModel built from a non-empty array preselects
            // its first item, so an untouched combo yields the first partner.
            otpremnica.setPoslovniPartner((PoslovniPartner)comboBoxPoslovniPartner.getSelectedItem());
            // The pattern expects day, month and year separated by dots. SimpleDateFormat is
            // lenient by default, so a day of 32 rolls over into the next month instead of
            // failing. Text that does not begin with a parsable date throws ParseException.
            DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            Date datum = df.parse(textFieldDatum.getText());
            otpremnica.setDatum(datum);
            // This text was put there by tableStavkeOtpremnicePropertyChange, at the latest when
            // inicijalizacijaTabele set the model.
            otpremnica.setUkupanIznos(Double.parseDouble(textFieldUkupanIznos.getText()));
            Kontroler.getInstance().sacuvajOtpremnicu(otpremnica);
        } catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(this, "Sifra otpremnice mora da bude ceo broj!", "Greska pri unosu sifre!", JOptionPane.ERROR_MESSAGE);
        } catch (ParseException ex) {
            Logger.getLogger(PanelUnosOtpremnice.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Datum mora da bude u obliku dd.MM.yyyy!", "Greska pri unosu datuma!", JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(PanelUnosOtpremnice.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", JOptionPane.ERROR_MESSAGE);
        } catch (SQLException ex) {
            Logger.getLogger(PanelUnosOtpremnice.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
            Logger.getLogger(PanelUnosOtpremnice.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Greska pri cuvanju otpremnice!", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void popuniComboBoxPoslovniPartner() {
        try {
            // Replaces the whole combo model with the controller's partners in list order. If the
            // controller throws, the initial items stay in place.
            comboBoxPoslovniPartner.setModel(new DefaultComboBoxModel(Kontroler.getInstance().vratiSvePoslovnePartnere().toArray()));
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(PanelUnosOtpremnice.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(PanelUnosOtpremnice.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private void inicijalizacijaTabele(){

        try {
            // The model is set before any call that can throw a checked exception. So the table
            // has its real model even when loading products fails; only the column-1 combo editor
            // is missing then.
            tableStavkeOtpremnice.setModel(new TableModelStavkaOtpremnice(new Otpremnica()));

            ArrayList<Proizvod> proizvodi = Kontroler.getInstance().vratiSveProizvode();
            JComboBox comboBoxProizvodi = new JComboBox();
            comboBoxProizvodi.setModel(new DefaultComboBoxModel(proizvodi.toArray()));
            TableColumnModel tcm = tableStavkeOtpremnice.getColumnModel();
            // Column index 1, the second column, gets the product combo. This must come after
            // setModel, because setModel rebuilds the columns and would drop an editor set
            // earlier. DefaultCellEditor passes the chosen Proizvod object to the model's
            // setValueAt.
            TableColumn tc = tcm.getColumn(1);
            tc.setCellEditor(new DefaultCellEditor(comboBoxProizvodi));
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(PanelUnosOtpremnice.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(PanelUnosOtpremnice.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}

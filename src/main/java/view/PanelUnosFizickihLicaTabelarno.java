/*
 * Builds a Swing panel for entering several FizickoLice records at once in an editable table. The
 * constructor replaces the initial table model with a TableModelFizickaLicaEditable over an empty
 * list. It then gives column index 6 a combo-box editor filled from Kontroler.vratiSvaMesta. The
 * add button appends a new FizickoLice to that model, and the save button passes the model's list
 * to Kontroler.sacuvajFizickaLica.
 */
package view;

import domain.FizickoLice;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import logic.Kontroler;

import view.model.TableModelFizickaLicaEditable;

public class PanelUnosFizickihLicaTabelarno extends JPanel {

    private JButton buttonDodajFizickoLice;
    private JButton buttonSacuvajFizickaLica;
    private JScrollPane jScrollPane1;
    /**
     * Both button handlers cast this table's model to TableModelFizickaLicaEditable. That holds
     * because the constructor installs that model before any button can be pressed.
     */
    private JTable tableFizickaLica;

    public PanelUnosFizickihLicaTabelarno() {
        initComponents();
        // The combo editor must be attached after this setModel. With JTable's default
        // auto-created columns, setModel rebuilds the column model, which drops editors set on the
        // old columns. The initial four-column model also has no index 6.
        tableFizickaLica.setModel(new TableModelFizickaLicaEditable(new ArrayList<>()));
        ubaciComboBoxMestaUTabelu();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tableFizickaLica = new JTable();
        buttonDodajFizickoLice = new JButton();
        buttonSacuvajFizickaLica = new JButton();

        // Initial four-column model with empty rows; the constructor swaps it out right after
        // initComponents returns.
        tableFizickaLica.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tableFizickaLica);

        buttonDodajFizickoLice.setText("Dodaj fizicko lice");
        buttonDodajFizickoLice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonDodajFizickoLiceActionPerformed(evt);
            }
        });

        buttonSacuvajFizickaLica.setText("Sacuvaj fizicka lica");
        buttonSacuvajFizickaLica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSacuvajFizickaLicaActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(buttonSacuvajFizickaLica, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(buttonDodajFizickoLice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonDodajFizickoLice)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(buttonSacuvajFizickaLica))
        );
    }

    /**
     * Appends an object made with FizickoLice's no-argument constructor, so the new row starts
     * from whatever defaults that constructor sets.
     */
    private void buttonDodajFizickoLiceActionPerformed(ActionEvent evt) {
        ((TableModelFizickaLicaEditable) tableFizickaLica.getModel()).dodajFizickoLice(new FizickoLice());
    }

    /**
     * Sends whatever list vratiFizickaLica returns to the controller in one call.
     * A cell still being edited is stopped first, so its typed value is in that list.
     * ClassNotFoundException and SQLException are logged at SEVERE and shown in an error dialog.
     */
    private void buttonSacuvajFizickaLicaActionPerformed(ActionEvent evt) {
        if (tableFizickaLica.isEditing()) {
            tableFizickaLica.getCellEditor().stopCellEditing();
        }
        try {
            Kontroler.getInstance().sacuvajFizickaLica(((TableModelFizickaLicaEditable) tableFizickaLica.getModel()).vratiFizickaLica());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(PanelUnosFizickihLicaTabelarno.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", JOptionPane.ERROR_MESSAGE);
        } catch (SQLException ex) {
            Logger.getLogger(PanelUnosFizickihLicaTabelarno.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The combo items are the objects from vratiSvaMesta in list order, shown through their
     * toString. DefaultCellEditor passes the chosen object itself, not its text, to the model's
     * setValueAt. If the controller throws, column 6 keeps the table's default editor.
     */
    private void ubaciComboBoxMestaUTabelu() {
        try {
            JComboBox mesta = new JComboBox<>();
            mesta.setModel(new DefaultComboBoxModel<>(Kontroler.getInstance().vratiSvaMesta().toArray()));
            TableColumnModel tcm = tableFizickaLica.getColumnModel();
            TableColumn tc = tcm.getColumn(6);
            tc.setCellEditor(new DefaultCellEditor(mesta));
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(PanelUnosFizickihLicaTabelarno.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(PanelUnosFizickihLicaTabelarno.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}

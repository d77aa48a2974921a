/*
 * Lists business partners and can narrow them to one chosen place, using the Kontroler singleton
 * as the only data source. On construction popuniSve fills the place combo box with every place,
 * then fills both the partner combo box and the text area with every partner. Choosing a place
 * fetches that place's partners and refills the same two views, and the remove-filter button calls
 * popuniSve again to restore the full lists. The two fill helpers clear their component first, so
 * each load replaces the shown data instead of adding to it.
 */
package view;

import domain.Mesto;
import domain.PoslovniPartner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import logic.Kontroler;

public class PanelPrikazPoslovnihPartnera extends javax.swing.JPanel {

    /**
     * Creates new form PanelPrikazPoslovnihPartnera
     */
    public PanelPrikazPoslovnihPartnera() {
        // initComponents must come first, because popuniSve writes into the combo boxes and text
        // area it creates.
        initComponents();
        // Replaces the designer's placeholder entries with real places and partners; if loading
        // fails, the placeholders stay.
        popuniSve();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        labelMesta = new javax.swing.JLabel();
        comboBoxMesta = new javax.swing.JComboBox<>();
        labelPoslovniPartneri = new javax.swing.JLabel();
        comboBoxPoslovniPartneri = new javax.swing.JComboBox<>();
        jScrollPane1 = new javax.swing.JScrollPane();
        textAreaPoslovniPartneri = new javax.swing.JTextArea();
        buttonUkloniFilter = new javax.swing.JButton();

        labelMesta.setText("Izaberite mesto:");

        // These placeholder strings are removed by popuniSve; the combo box later holds Mesto
        // objects, which the default renderer shows by their toString.
        comboBoxMesta.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        comboBoxMesta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboBoxMestaActionPerformed(evt);
            }
        });

        labelPoslovniPartneri.setText("Poslovni partneri");

        comboBoxPoslovniPartneri.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        textAreaPoslovniPartneri.setColumns(20);
        textAreaPoslovniPartneri.setRows(5);
        jScrollPane1.setViewportView(textAreaPoslovniPartneri);

        buttonUkloniFilter.setText("Ukloni filter");
        buttonUkloniFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonUkloniFilterActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jScrollPane1)
                    .addComponent(labelPoslovniPartneri)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelMesta)
                        .addGap(40, 40, 40)
                        .addComponent(comboBoxMesta, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 32, Short.MAX_VALUE)
                        .addComponent(buttonUkloniFilter, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(comboBoxPoslovniPartneri, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(13, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelMesta)
                    .addComponent(comboBoxMesta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonUkloniFilter))
                .addGap(18, 18, 18)
                .addComponent(labelPoslovniPartneri)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(comboBoxPoslovniPartneri, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(32, 32, 32)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(21, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void buttonUkloniFilterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonUkloniFilterActionPerformed
        popuniSve();
    }//GEN-LAST:event_buttonUkloniFilterActionPerformed

    private void comboBoxMestaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboBoxMestaActionPerformed
        // The selection is cast to Mesto, so it works only with the Mesto objects popuniSve adds,
        // not their text.
        Mesto mesto = (Mesto) comboBoxMesta.getSelectedItem();
        // No try block is needed because this Kontroler method declares neither
        // ClassNotFoundException nor SQLException, unlike the ones popuniSve calls.
        ArrayList<PoslovniPartner> partneri = Kontroler.getInstance().vratiPoslovnePartnereIzMesta(mesto);
        // Both views get the same list, so the combo box and the text area always show the same
        // partners.
        popuniComboBoxPoslovniPartneri(partneri);
        popuniTextAreaPoslovniPartneri(partneri);
    }//GEN-LAST:event_comboBoxMestaActionPerformed

    private void popuniSve() {
        try {
            ArrayList<Mesto> mesta = Kontroler.getInstance().vratiSvaMesta();
            // Clearing first keeps repeated calls from the remove-filter button from listing a
            // place twice.
            comboBoxMesta.removeAllItems();
            for (Mesto mesto : mesta) {
                // Adding to the combo box can change its selection and fire its action listener,
                // which runs the per-place filter; loading all partners only after this loop
                // leaves the unfiltered list as the final result.
                comboBoxMesta.addItem(mesto);
            }
            // If this call fails after the places were reloaded, the catch below leaves the new
            // places beside the partner lists from before.
            ArrayList<PoslovniPartner> poslovniPartneri = Kontroler.getInstance().vratiSvePoslovnePartnere();
            popuniComboBoxPoslovniPartneri(poslovniPartneri);
            popuniTextAreaPoslovniPartneri(poslovniPartneri);
        } catch (ClassNotFoundException ex) {
            // Failures are logged and shown in an error dialog; the panel keeps its previous
            // contents.
            Logger.getLogger(PanelPrikazPoslovnihPartnera.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", javax.swing.JOptionPane.ERROR_MESSAGE);
        } catch (SQLException ex) {
            Logger.getLogger(PanelPrikazPoslovnihPartnera.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    private void popuniComboBoxPoslovniPartneri(ArrayList<PoslovniPartner> poslovniPartneri) {
        // An empty list leaves the combo box empty, with no selection.
        comboBoxPoslovniPartneri.removeAllItems();
        for (PoslovniPartner poslovniPartner : poslovniPartneri) {
            comboBoxPoslovniPartneri.addItem(poslovniPartner);
        }
    }

    private void popuniTextAreaPoslovniPartneri(ArrayList<PoslovniPartner> poslovniPartneri) {
        // Clearing first makes each call replace the text; two partners give two lines, each their
        // toString followed by a newline.
        textAreaPoslovniPartneri.setText("");
        for (PoslovniPartner poslovniPartner : poslovniPartneri) {
            textAreaPoslovniPartneri.append(poslovniPartner.toString() + "\n");
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonUkloniFilter;
    /**
     * Raw JComboBox fields, so the Mesto and PoslovniPartner objects added above compile without
     * casts; only comboBoxMestaActionPerformed casts on the way out.
     */
    private javax.swing.JComboBox comboBoxMesta;
    private javax.swing.JComboBox comboBoxPoslovniPartneri;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelMesta;
    private javax.swing.JLabel labelPoslovniPartneri;
    private javax.swing.JTextArea textAreaPoslovniPartneri;
    // End of variables declaration//GEN-END:variables
}

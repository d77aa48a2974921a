/*
 * Shows business partners in one JTable and switches views by replacing the table's whole model.
 * The constructor builds the components, then fills the table with all partners in three columns
 * taken from the Kontroler singleton. The Poslovni partneri button rebuilds that three-column
 * model. The Fizicka lica button installs a TableModelFizickaLica over all natural persons, and the
 * Pravna lica button a five-column model over all legal entities. Each
 * fill reads fresh data and installs a new model, so a view never keeps rows from the one before,
 * and a failed load is logged, shown in an error dialog and leaves the current model showing.
 */
package view;

import domain.FizickoLice;
import domain.PoslovniPartner;
import domain.PravnoLice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.DefaultTableModel;

import logic.Kontroler;

import view.model.TableModelFizickaLica;

public class PanelPrikazPoslovnihPartneraTabelarno extends javax.swing.JPanel {

    /**
     * Creates new form PanelPrikazPoslovnihPartneraTabelarno
     */
    public PanelPrikazPoslovnihPartneraTabelarno() {
        // initComponents must run before the fill, because the fill sets the model on the table it
        // creates.
        initComponents();
        // Partners are the starting view, and this replaces the designer's 4 by 4 placeholder
        // model.
        popuniTabeluPoslovnimPartnerima();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonPoslovniPartner = new javax.swing.JButton();
        buttonFizickaLica = new javax.swing.JButton();
        buttonPravnaLica = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tablePoslovniPartneri = new javax.swing.JTable();

        buttonPoslovniPartner.setText("Poslovni partneri");
        buttonPoslovniPartner.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonPoslovniPartnerActionPerformed(evt);
            }
        });

        buttonFizickaLica.setText("Fizicka lica");
        buttonFizickaLica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonFizickaLicaActionPerformed(evt);
            }
        });

        buttonPravnaLica.setText("Pravna lica");
        buttonPravnaLica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonPravnaLicaActionPerformed(evt);
            }
        });

        // This empty 4 by 4 grid stays visible only if the first load in the constructor throws.
        tablePoslovniPartneri.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tablePoslovniPartneri);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane stretches with the panel's width, and the Pravna lica button takes up
        // any width left over in the button row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonPoslovniPartner)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonFizickaLica, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonPravnaLica, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonPoslovniPartner)
                    .addComponent(buttonFizickaLica)
                    .addComponent(buttonPravnaLica))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 275, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void buttonPoslovniPartnerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonPoslovniPartnerActionPerformed
        // Calls the same public fill as the constructor, so this button always restores the
        // three-column partner view with fresh data.
        popuniTabeluPoslovnimPartnerima();
    }//GEN-LAST:event_buttonPoslovniPartnerActionPerformed

    private void buttonFizickaLicaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonFizickaLicaActionPerformed
        try {
            // The whole model is swapped, so the column set becomes whatever TableModelFizickaLica
            // defines; if the load throws, setModel is never reached and the previous view stays.
            tablePoslovniPartneri.setModel(new TableModelFizickaLica(Kontroler.getInstance().vratiSvaFizickaLica()));
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(PanelPrikazPoslovnihPartneraTabelarno.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", javax.swing.JOptionPane.ERROR_MESSAGE);
        } catch (SQLException ex) {
            Logger.getLogger(PanelPrikazPoslovnihPartneraTabelarno.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_buttonFizickaLicaActionPerformed

    private void buttonPravnaLicaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonPravnaLicaActionPerformed
        popuniTabeluPravnimLicima();
    }//GEN-LAST:event_buttonPravnaLicaActionPerformed

    /**
     * Public, so code holding this panel can refresh it. It builds a new model each time instead
     * of editing rows, which lets the column count change between the three-column and
     * seven-column views.
     */
    public void popuniTabeluPoslovnimPartnerima() {
        try {
            ArrayList<PoslovniPartner> poslovniPartneri = Kontroler.getInstance().vratiSvePoslovnePartnere();
            // A row count of 0 gives headers only; the loop then adds one row per partner, so an
            // empty list shows just the three headers.
            DefaultTableModel dtm = new DefaultTableModel(new String[]{"Ime i prezime / Naziv", "Adresa", "Kontakt"}, 0);
            for (PoslovniPartner poslovniPartner : poslovniPartneri) {
                // The first column holds vratiOsnovnePodatke, so a single column serves the
                // header's two forms; address and contact go in as objects and are shown by their
                // toString.
                dtm.addRow(new Object[]{poslovniPartner.vratiOsnovnePodatke(), poslovniPartner.getAdresa(), poslovniPartner.getKontakt()});
            }
            // The model is set only after all rows are built, so the table never shows a
            // half-filled model, and an exception leaves the old one in place.
            tablePoslovniPartneri.setModel(dtm);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(PanelPrikazPoslovnihPartneraTabelarno.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", javax.swing.JOptionPane.ERROR_MESSAGE);
        } catch (SQLException ex) {
            Logger.getLogger(PanelPrikazPoslovnihPartneraTabelarno.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Builds a seven-column view with the address split into street, number and place; every
     * person must have a non-null address, since getAdresa() is dereferenced three times per row.
     */
    public void popuniTabeluFizickimLicima() {
        try {
            ArrayList<FizickoLice> fizickaLica = Kontroler.getInstance().vratiSvaFizickaLica();
            DefaultTableModel dtm = new DefaultTableModel(new String[]{"Ime", "Prezime", "JMBG", "Ulica", "Broj", "Mesto", "Kontakt"}, 0);
            for (FizickoLice fizickoLice : fizickaLica) {
                // Column values follow the header order above, for example Ime, Prezime, JMBG,
                // then the three address parts and finally Kontakt.
                dtm.addRow(new Object[]{fizickoLice.getIme(), fizickoLice.getPrezime(), fizickoLice.getJmbg(), fizickoLice.getAdresa().getUlica(), fizickoLice.getAdresa().getBroj(), fizickoLice.getAdresa().getMesto(), fizickoLice.getKontakt()});
            }
            tablePoslovniPartneri.setModel(dtm);
        } catch (ClassNotFoundException ex) {
            // As in the other fills, errors are logged and shown, and the table keeps the model it
            // had before.
            Logger.getLogger(PanelPrikazPoslovnihPartneraTabelarno.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", javax.swing.JOptionPane.ERROR_MESSAGE);
        } catch (SQLException ex) {
            Logger.getLogger(PanelPrikazPoslovnihPartneraTabelarno.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }
    
    public void popuniTabeluPravnimLicima() {
        try {
            ArrayList<PravnoLice> pravnaLica = Kontroler.getInstance().vratiSvaPravnaLica();
            DefaultTableModel dtm = new DefaultTableModel(new String[]{"Naziv", "Ulica", "Broj", "Mesto", "Kontakt"}, 0);
            for (PravnoLice pravnoLice : pravnaLica) {
                dtm.addRow(new Object[]{pravnoLice.getNaziv(), pravnoLice.getAdresa().getUlica(), pravnoLice.getAdresa().getBroj(), pravnoLice.getAdresa().getMesto(), pravnoLice.getKontakt()});
            }
            tablePoslovniPartneri.setModel(dtm);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(PanelPrikazPoslovnihPartneraTabelarno.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", javax.swing.JOptionPane.ERROR_MESSAGE);
        } catch (SQLException ex) {
            Logger.getLogger(PanelPrikazPoslovnihPartneraTabelarno.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonFizickaLica;
    /**
     * These fields are assigned only in initComponents; the handlers change only the table's
     * model, never the components themselves.
     */
    private javax.swing.JButton buttonPoslovniPartner;
    private javax.swing.JButton buttonPravnaLica;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tablePoslovniPartneri;
    // End of variables declaration//GEN-END:variables
}

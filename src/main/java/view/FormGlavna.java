/*
 * Runs the main application window: a frame with a menu bar whose items each open a modal dialog
 * holding a newly built input or display panel. The constructor builds the menus in initComponents
 * and wires each item to a private handler. Each handler creates a panel, wraps it in a modal
 * JDialog owned by this frame, sizes it with pack and shows it, blocking until the dialog is
 * closed. main sets the Nimbus look and feel when it is installed, then creates and shows the
 * frame on the event dispatch thread. No panel or dialog is kept between clicks, so nothing is
 * shared across openings.
 */
package view;

import javax.swing.JDialog;

public class FormGlavna extends javax.swing.JFrame {

    /**
     * Creates new form FormGlavna
     */
    public FormGlavna() {
        // initComponents must run first, because every menu field stays null until it assigns
        // them.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        menuBarGlavniMeni = new javax.swing.JMenuBar();
        menuUnos = new javax.swing.JMenu();
        menuItemUnosMesta = new javax.swing.JMenuItem();
        menuItemUnosPoslovnogPartnera = new javax.swing.JMenuItem();
        menuItemUnosFizickogLicaTabelarno = new javax.swing.JMenuItem();
        menuItemUnosOtpremnice = new javax.swing.JMenuItem();
        menuPrikaz = new javax.swing.JMenu();
        menuItemPrikazPoslovnihPartnera = new javax.swing.JMenuItem();
        menuItemPrikazPoslovnihPartneraTabelarno = new javax.swing.JMenuItem();

        // Closing this frame ends the whole application, while each dialog it opens is disposed
        // when it is closed.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        menuUnos.setText("Unos");

        menuItemUnosMesta.setText("Mesta");
        // Each listener only forwards to a named handler, so a menu item's behavior is changed in
        // the handler methods further down, not here.
        menuItemUnosMesta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemUnosMestaActionPerformed(evt);
            }
        });
        menuUnos.add(menuItemUnosMesta);

        menuItemUnosPoslovnogPartnera.setText("Poslovni partner");
        menuItemUnosPoslovnogPartnera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemUnosPoslovnogPartneraActionPerformed(evt);
            }
        });
        menuUnos.add(menuItemUnosPoslovnogPartnera);

        menuItemUnosFizickogLicaTabelarno.setText("Fizicko lice tabelarno");
        menuItemUnosFizickogLicaTabelarno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemUnosFizickogLicaTabelarnoActionPerformed(evt);
            }
        });
        menuUnos.add(menuItemUnosFizickogLicaTabelarno);

        menuItemUnosOtpremnice.setText("Otpremnica");
        menuItemUnosOtpremnice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemUnosOtpremniceActionPerformed(evt);
            }
        });
        menuUnos.add(menuItemUnosOtpremnice);

        // Unos is added to the bar before Prikaz, so it is the leftmost menu.
        menuBarGlavniMeni.add(menuUnos);

        menuPrikaz.setText("Prikaz");

        menuItemPrikazPoslovnihPartnera.setText("Prikaz poslovnih partnera");
        menuItemPrikazPoslovnihPartnera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemPrikazPoslovnihPartneraActionPerformed(evt);
            }
        });
        menuPrikaz.add(menuItemPrikazPoslovnihPartnera);

        menuItemPrikazPoslovnihPartneraTabelarno.setText("Prikaz poslovnih partnera - tabelarno");
        menuItemPrikazPoslovnihPartneraTabelarno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemPrikazPoslovnihPartneraTabelarnoActionPerformed(evt);
            }
        });
        menuPrikaz.add(menuItemPrikazPoslovnihPartneraTabelarno);

        menuBarGlavniMeni.add(menuPrikaz);

        setJMenuBar(menuBarGlavniMeni);

        // The content pane holds no components; the two gaps give it a preferred size of 588 by
        // 378, and Short.MAX_VALUE lets it grow when the window is resized.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 588, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 378, Short.MAX_VALUE)
        );

        // pack sizes the frame from the gaps' preferred size, giving the 588 by 378 content area
        // plus the menu bar and frame borders.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void menuItemUnosMestaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemUnosMestaActionPerformed
        // A new panel is built on every click, so its constructor runs again and no entered values
        // carry over from an earlier opening.
        PanelUnosMesta panel = new PanelUnosMesta();
        // The true argument makes the dialog modal and owned by this frame, so setVisible below
        // does not return and the frame takes no input until the dialog closes.
        JDialog dialog = new JDialog(this,"Unos mesta",true);
        dialog.add(panel);
        // pack must come after add and before setVisible, so the dialog takes the panel's
        // preferred size instead of opening at zero size.
        dialog.pack();
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setVisible(true);
    }//GEN-LAST:event_menuItemUnosMestaActionPerformed

    private void menuItemUnosPoslovnogPartneraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemUnosPoslovnogPartneraActionPerformed
        PanelUnosPoslovnogPartnera panel = new PanelUnosPoslovnogPartnera();
        JDialog dialog = new JDialog(this,"Unos poslovnog partnera",true);
        dialog.add(panel);
        dialog.pack();
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setVisible(true);
    }//GEN-LAST:event_menuItemUnosPoslovnogPartneraActionPerformed

    private void menuItemPrikazPoslovnihPartneraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemPrikazPoslovnihPartneraActionPerformed
        PanelPrikazPoslovnihPartnera panel = new PanelPrikazPoslovnihPartnera();
        // This handler and the tabular one below share a dialog title; only the panel class
        // differs.
        JDialog dialog = new JDialog(this,"Prikaz poslovnih partnera",true);
        dialog.add(panel);
        dialog.pack();
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setVisible(true);
    }//GEN-LAST:event_menuItemPrikazPoslovnihPartneraActionPerformed

    private void menuItemPrikazPoslovnihPartneraTabelarnoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemPrikazPoslovnihPartneraTabelarnoActionPerformed
        PanelPrikazPoslovnihPartneraTabelarno panel = new PanelPrikazPoslovnihPartneraTabelarno();
        // A tabular panel fills its table in its constructor, so the data is read when the menu
        // item is clicked.
        JDialog dialog = new JDialog(this,"Prikaz poslovnih partnera",true);
        dialog.add(panel);
        dialog.pack();
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setVisible(true);
    }//GEN-LAST:event_menuItemPrikazPoslovnihPartneraTabelarnoActionPerformed

    private void menuItemUnosFizickogLicaTabelarnoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemUnosFizickogLicaTabelarnoActionPerformed
        PanelUnosFizickihLicaTabelarno panel = new PanelUnosFizickihLicaTabelarno();
        // Same pattern as the other handlers: new panel, modal dialog owned by this frame, pack,
        // then a blocking show.
        JDialog dialog = new JDialog(this, "Unos fizickih lica", true);
        dialog.add(panel);
        dialog.pack();
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setVisible(true);
    }//GEN-LAST:event_menuItemUnosFizickogLicaTabelarnoActionPerformed

    private void menuItemUnosOtpremniceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemUnosOtpremniceActionPerformed
        PanelUnosOtpremnice panel = new PanelUnosOtpremnice();
        JDialog dialog = new JDialog(this, "Unos otpremnice", true);
        dialog.add(panel);
        dialog.pack();
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setVisible(true);
    }//GEN-LAST:event_menuItemUnosOtpremniceActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Looks up the installed looks and feels by display name; if none is named Nimbus, the
            // loop ends without a change and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    // Stops at the first match, so setLookAndFeel is called at most once.
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure from setLookAndFeel is only logged at SEVERE; startup goes on with
            // whatever look and feel is already in effect.
            java.util.logging.Logger.getLogger(FormGlavna.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FormGlavna.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FormGlavna.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FormGlavna.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // invokeLater puts frame creation on the event dispatch thread, where Swing components
            // should be built; main itself returns right after queueing it.
            public void run() {
                new FormGlavna().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuBar menuBarGlavniMeni;
    /**
     * These fields are assigned only in initComponents and are read only there and in the handlers
     * it wires.
     */
    private javax.swing.JMenuItem menuItemPrikazPoslovnihPartnera;
    private javax.swing.JMenuItem menuItemPrikazPoslovnihPartneraTabelarno;
    private javax.swing.JMenuItem menuItemUnosFizickogLicaTabelarno;
    private javax.swing.JMenuItem menuItemUnosMesta;
    private javax.swing.JMenuItem menuItemUnosOtpremnice;
    private javax.swing.JMenuItem menuItemUnosPoslovnogPartnera;
    private javax.swing.JMenu menuPrikaz;
    private javax.swing.JMenu menuUnos;
    // End of variables declaration//GEN-END:variables
}

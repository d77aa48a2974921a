/*
 * Provides a form that reads a postal number and a name, builds a Mesto from them and passes it to
 * Kontroler.ubaciMesto when the save button is pressed. The only input check is parsing the postal
 * number as an int. Every outcome, success or failure, is reported to the user in a modal dialog.
 */
package view;

import domain.Mesto;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import logic.Kontroler;

public class PanelUnosMesta extends JPanel {

    private JButton buttonSacuvaj;
    private JLabel labelNaziv;
    private JLabel labelPtt;
    private JTextField textFieldNaziv;
    private JTextField textFieldPtt;

    public PanelUnosMesta() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelPtt = new JLabel();
        textFieldPtt = new JTextField();
        labelNaziv = new JLabel();
        textFieldNaziv = new JTextField();
        buttonSacuvaj = new JButton();

        labelPtt.setText("Ptt broj:");
        labelNaziv.setText("Naziv:");
        buttonSacuvaj.setText("Sacuvaj");
        buttonSacuvaj.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSacuvajActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both text fields sit in a non-resizable parallel group, so the group takes
        // textFieldNaziv's preferred width of 322. textFieldPtt then stretches to the same width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(labelPtt)
                                                .addComponent(labelNaziv))
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(textFieldPtt)
                                                .addComponent(textFieldNaziv, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)))
                                .addComponent(buttonSacuvaj))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Each label/field row is BASELINE-aligned, so the label text lines up with the text
        // inside its field.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelPtt)
                                .addComponent(textFieldPtt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelNaziv)
                                .addComponent(textFieldNaziv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addComponent(buttonSacuvaj)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    }

    /**
     * The steps run in a fixed order: parse, build, save, confirm. A failure at any step skips the
     * rest, so the success dialog appears only after ubaciMesto returns normally.
     */
    private void buttonSacuvajActionPerformed(ActionEvent evt) {
        try {
            // Integer.parseInt accepts only an optional sign and digits. "123" gives 123, but an
            // empty field, surrounding spaces or "12 3" throw NumberFormatException, which the
            // first catch handles.
            int ptt = Integer.parseInt(textFieldPtt.getText());
            // The name is used exactly as typed, so an empty or blank name is passed on unchanged.
            String naziv = textFieldNaziv.getText();
            Mesto mesto = new Mesto(ptt, naziv);
            Kontroler.getInstance().ubaciMesto(mesto);
            JOptionPane.showMessageDialog(this, "Mesto uspesno sacuvano!", "Cuvanje mesta!", JOptionPane.INFORMATION_MESSAGE);
        } catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(this, "PTT broj mora da bude ceo broj!", "Greska pri unosu ptt broja!", JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException ex) {
            // Both controller exceptions show the same dialog, with the exception message appended
            // on a second line.
            JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", JOptionPane.ERROR_MESSAGE);
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(this, "Greska u komunikaciji sa bazom!\n"+ex.getMessage(), "Greska pri radu sa bazom!", JOptionPane.ERROR_MESSAGE);
        }
    }
}

/*
 * Table model for the items of one delivery note, reading them from the note's item list on every
 * call so that rows always follow that list. The amount column is derived as quantity times
 * product price and is recomputed whenever the product or quantity is edited; the ordinal and
 * amount columns are read-only. vratiUkupanIznos sums those stored amounts to give the note's
 * total.
 */
package view.model;

import domain.Otpremnica;
import domain.Proizvod;
import domain.StavkaOtpremnice;

import javax.swing.table.AbstractTableModel;

public class TableModelStavkaOtpremnice extends AbstractTableModel {

    Otpremnica otpremnica;
    String[] columnNames = {"RB", "Proizvod", "Kolicina", "Iznos"};

    public TableModelStavkaOtpremnice(Otpremnica otpremnica) {
        this.otpremnica = otpremnica;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public int getRowCount() {
        return otpremnica.getListaStavki().size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        StavkaOtpremnice so = otpremnica.getListaStavki().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return so.getRbStavke();
            case 1:
                return so.getProizvod();
            case 2:
                return so.getKolicina();
            case 3:
                return so.getIznos();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        StavkaOtpremnice so = otpremnica.getListaStavki().get(rowIndex);
        switch (columnIndex) {
            case 0:
                so.setRbStavke(Integer.parseInt(aValue.toString()));
                break;
            case 1:
                so.setProizvod((Proizvod) aValue);
                // Amount is quantity times price, e.g. 3 units at 250.0 give 750.0; the full
                // change event lets the table redraw the amount cell alongside the edited product.
                so.setIznos(so.getKolicina() * so.getProizvod().getCena());
                fireTableDataChanged(); // obavesti tabelu da je iznos promenjen
                break;
            case 2:
                so.setKolicina(Integer.parseInt(aValue.toString()));
                // Without a product yet there is no price; choosing the product later reprices
                // the row with this quantity.
                if (so.getProizvod() != null) {
                    so.setIznos(so.getKolicina() * so.getProizvod().getCena());
                }
                fireTableDataChanged();
                break;
            case 3:
                so.setIznos(so.getKolicina() * so.getProizvod().getCena());
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Ordinal and amount are not typed in by the user; the amount only changes through the
        // product and quantity edits handled in setValueAt.
        if (columnIndex == 0 || columnIndex == 3) {
            return false;
        }

        return true;
    }

    public void dodajStavku() {
        // The Otpremnica itself creates the new item; the event then makes the table show the
        // extra row.
        otpremnica.dodajStavkuOtpremnice();
        fireTableDataChanged();
    }

    public double vratiUkupanIznos() {
        // Sums the stored amounts, so an empty note gives 0 and an item without a product adds
        // whatever amount it currently holds.
        double iznos = 0;

        for (StavkaOtpremnice so : otpremnica.getListaStavki()) {
            iznos += so.getIznos();

        }
        return iznos;
    }

    public Otpremnica vratiOtpremnicu() {
        return otpremnica;
    }

}

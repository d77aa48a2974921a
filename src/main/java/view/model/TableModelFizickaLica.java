/*
 * Exposes a list of natural persons to a Swing table as seven read-only columns, one row per list
 * element. The model keeps the list it was given and reads it on every call, so row count and cell
 * values follow that list, but nothing here notifies the table when the list changes.
 */
package view.model;

import domain.FizickoLice;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelFizickaLica extends AbstractTableModel {

    ArrayList<FizickoLice> fizickaLica;
    String[] columnNames = {"Ime", "Prezime", "JMBG", "Ulica", "Broj", "Mesto", "Kontakt"};

    public TableModelFizickaLica(ArrayList<FizickoLice> fizickaLica) {
        this.fizickaLica = fizickaLica;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public int getRowCount() {
        return fizickaLica.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 3 to 5 read through the person's address, so each row needs a non-null address
        // or these columns throw NullPointerException.
        FizickoLice fizickoLice = fizickaLica.get(rowIndex);
        switch (columnIndex) {
            case 0 :
                return fizickoLice.getIme();
            case 1 : 
                return fizickoLice.getPrezime();
            case 2 : 
                return fizickoLice.getJmbg();
            case 3 : 
                return fizickoLice.getAdresa().getUlica();
            case 4 : 
                return fizickoLice.getAdresa().getBroj();
            case 5 : 
                return fizickoLice.getAdresa().getMesto();
            case 6 : 
                return fizickoLice.getKontakt();
            default : return "N/A";
        }
    }
}

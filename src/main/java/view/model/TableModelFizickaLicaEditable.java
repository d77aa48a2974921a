/*
 * Editable table model over a list of natural persons: getValueAt maps eight columns to person and
 * address fields, and setValueAt writes edited cells straight back into the same objects. The
 * columns are those of TableModelFizickaLica shifted right by one, with the partner ID in front.
 * The model works on the caller's list itself, so rows added through dodajFizickoLice appear in
 * the list that vratiFizickaLica returns.
 */
package view.model;

import domain.FizickoLice;
import domain.Mesto;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModelFizickaLicaEditable extends AbstractTableModel {

    ArrayList<FizickoLice> fizickaLica;
    String[] columnNames = {"Sifra poslovnog partnera", "Ime", "Prezime", "JMBG", "Ulica", "Broj", "Mesto", "Kontakt"};

    public TableModelFizickaLicaEditable(ArrayList<FizickoLice> fizickaLica) {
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
        FizickoLice fizickoLice = fizickaLica.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return fizickoLice.getPoslovniPartnerID();
            case 1:
                return fizickoLice.getIme();
            case 2:
                return fizickoLice.getPrezime();
            case 3:
                return fizickoLice.getJmbg();
            case 4:
                return fizickoLice.getAdresa().getUlica();
            case 5:
                return fizickoLice.getAdresa().getBroj();
            case 6:
                return fizickoLice.getAdresa().getMesto();
            case 7:
                return fizickoLice.getKontakt();
            default:
                return "N/A";
        }
    }

    /**
     * Edits change the row's object in place; column 0 must parse as an int, so input such as
     * "12a" throws NumberFormatException, and column 6 expects a Mesto instance rather than text.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        FizickoLice fl = fizickaLica.get(rowIndex);
        switch (columnIndex) {
            case 0:
                fl.setPoslovniPartnerID(Integer.parseInt(aValue.toString()));
                break;
            case 1:
                fl.setIme(aValue.toString());
                break;
            case 2:
                fl.setPrezime(aValue.toString());
                break;
            case 3:
                fl.setJmbg(aValue.toString());
                break;
            case 4:
                fl.getAdresa().setUlica(aValue.toString());
                break;
            case 5:
                fl.getAdresa().setBroj(aValue.toString());
                break;
            case 6:
                fl.getAdresa().setMesto((Mesto) aValue);
                break;
            case 7:
                fl.setKontakt(aValue.toString());
                break;
        }
    }

    /**
     * Every cell accepts editing, the partner ID included, so setValueAt has a case for each of
     * the eight columns.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    public void dodajFizickoLice(FizickoLice fizickoLice) {
        fizickaLica.add(fizickoLice);
        // Signals a full data change rather than a single inserted row, so the table reloads all
        // rows.
        fireTableDataChanged();
    }
    
    public FizickoLice vratiSelektovanoFizickoLice(int rowIndex) {
        return fizickaLica.get(rowIndex);
    } 

    /**
     * Returns the model's own list, not a copy, so changes made to it show in the table once an
     * event is fired.
     */
    public ArrayList<FizickoLice> vratiFizickaLica() {
        return fizickaLica;
    }
    
    
}

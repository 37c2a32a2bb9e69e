/*
 * Adapter for the detail rows of a progress report: each row shows a mark label and a name,
 * grouped under subject headings so that a heading appears only where the subject code changes
 * from the row above. The row count comes from rid; subject, mark and name are read at each
 * position, and subject is also read at the previous one, so the arrays must be parallel and
 * ordered by subject for each group to get a single heading.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListMonthlyDetail extends ArrayAdapter<String>{

    private String[] rid;
    private String[] subject;
    private String[] mark;
    private String[] name;
    private String[] id;
    private String[] fname;
    private Activity context;
    private String[] path;
    /**
     * Scratch index of the previous row, rewritten at the start of both branches in getView before
     * any read, so no value carries between calls.
     */
    int hari;


    public CustomListMonthlyDetail(Activity context, String[] id, String[] subject, String[] mark, String[] name, String[] rid, String []path, String []fname) {
        super(context, R.layout.list_view_monthlydetail, rid);
        this.context = context;
        this.id = id;
        this.mark = mark;
        this.name = name;
        this.subject = subject;
        this.rid = rid;
        this.path = path;
        this.fname = fname;
    }


    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.list_view_monthlydetail, null, true);

        TextView txtSubject = listViewItem.findViewById(R.id.textSubject);
        TextView txtMark = listViewItem.findViewById(R.id.textMark);
        TextView txtName = listViewItem.findViewById(R.id.textName);

        // The first row has no row above to compare with, so it always shows its heading; codes
        // "1" to "5" map to names and any other code shows "-".
        if(position == 0){
            hari = position - 1;
            if(subject[position].equals("1")){
                txtSubject.setText("Language Development");
            }else if(subject[position].equals("2")){
                txtSubject.setText("Phonics");
            }else if(subject[position].equals("3")){
                txtSubject.setText("Mathematics");
            }else if(subject[position].equals("4")){
                txtSubject.setText("Chinese");
            }else if(subject[position].equals("5")){
                txtSubject.setText("General Other");
            }else{
                txtSubject.setText("-");
            }
        }else{
            // The subject heading is only shown on the first row of each subject group
            hari = position - 1;
            // For codes "1" to "5", a row whose code equals the row above hides its heading with
            // GONE so the space collapses. With subjects "1","1","3" the rows show Language
            // Development, nothing, then Mathematics. Unknown codes take the final else and show
            // "-" on every row, even when repeated.
            if(subject[position].equals("1")) {
                if (subject[position].equals(subject[hari])) {
                    txtSubject.setVisibility(View.GONE);
                }else{
                    txtSubject.setText("Language Development");
                }
            }
            else if(subject[position].equals("2")){
                if (subject[position].equals(subject[hari])) {
                    txtSubject.setVisibility(View.GONE);
                }else{
                    txtSubject.setText("Phonics");
                }
            }
            else if(subject[position].equals("3")){
                if (subject[position].equals(subject[hari])) {
                    txtSubject.setVisibility(View.GONE);
                }else{
                    txtSubject.setText("Mathematics");
                }
            }
            else if(subject[position].equals("4")){
                if (subject[position].equals(subject[hari])) {
                    txtSubject.setVisibility(View.GONE);
                }else{
                    txtSubject.setText("Chinese");
                }
            }
            else if(subject[position].equals("5")){
                if (subject[position].equals(subject[hari])) {
                    txtSubject.setVisibility(View.GONE);
                }else{
                    txtSubject.setText("General Other");
                }
            }
            else{
                txtSubject.setText("-");
            }
        }
        txtName.setText(name[position]);

        // Mark codes are matched case-sensitively: "VG" gives Very Good, while "vg" or any other
        // value shows "-".
        if(mark[position].equals("P")){
            txtMark.setText("Progressing");
        }else if(mark[position].equals("G")){
            txtMark.setText("Good");
        }else if(mark[position].equals("VG")){
            txtMark.setText("Very Good");
        }else if(mark[position].equals("WD")){
            txtMark.setText("Well Developed");
        }else{
            txtMark.setText("-");
        }


        return listViewItem;
    }
}

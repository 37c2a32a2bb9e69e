/*
 * Full-screen "no connection" screen for the preschool section. On create it sends users without a
 * login session to LoginActivity. Otherwise it wires a refresh button that reopens
 * PreschoolMainActivity with the user_email, child_name and student_id extras this screen was
 * started with, and it shows a long "No Connection" toast. A confirm dialog method offers logout.
 */
package com.ixbefen.bbs_apps;

import activity.LoginActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import helper.SessionManager;

public class Offline extends Activity {

    private ImageButton imgRefresh;
    /**
     * SESSION MANAGER
     */
    private SessionManager session;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_offline);

        imgRefresh = findViewById(R.id.imgRefresh);

        // session manager
        session = new SessionManager(getApplicationContext());
        // Returning right after finish stops the refresh listener and the toast from being set up
        // for a logged-out user.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Extras are read from the launching intent at click time; a missing extra comes
                // back as null and is passed on as null.
                Intent intent = getIntent();
                String email = intent.getStringExtra("user_email");
                String name = intent.getStringExtra("child_name");
                String id = intent.getStringExtra("student_id");

                Intent i =new Intent(Offline.this,PreschoolMainActivity.class);
                i.putExtra("user_email", email);
                i.putExtra("child_name", name);
                i.putExtra("student_id", id);
                // This activity is not finished here, so it stays beneath the reopened main screen
                // on the back stack.
                startActivity(i);
            }
        });

        Toast.makeText(getApplicationContext(), "No Connection", Toast.LENGTH_LONG).show();

    }

    /**
     * Asks for confirmation. On yes it calls setLogin with false and blank fields, opens
     * LoginActivity and finishes this screen; on no, the null listener only dismisses the dialog.
     */
    private void logoutUser() {
        AlertDialog.Builder openDialog;
        openDialog = new AlertDialog.Builder(Offline.this);
        openDialog.setTitle("Confirm").setMessage("Are You Sure you want to logout ? ").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clear all data from shared preference
                session.setLogin(false, "", "", "", "", "", "");
                Intent i=new Intent(Offline.this,LoginActivity.class);
                startActivity(i);
                finish();
            }
        }).setNegativeButton(android.R.string.no, null).show();
    }
}

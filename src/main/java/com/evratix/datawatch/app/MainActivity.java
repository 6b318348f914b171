/*
 * Decides at start whether to show the sign-in screen or go straight to the pager, depending on
 * whether the private preferences already hold a user_type. The sign-in button's handler writes
 * those preferences and then calls showPages. showPages reads user_type back to choose which form
 * and drafts fragments the pager builds.
 */
package com.evratix.datawatch.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

/**
 * Launcher. Its sign-in is a local stand-in, as no sign-in server exists: it checks nothing and
 * only stores the phone number under "code" and the agent kind under "user_type". Then, and on
 * every later start, it shows that kind's form and drafts list as two pages.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Preferences file name; the tests open the same "myprefs" file to read what sign-in stored.
     */
    public static final String MyPREFERENCES = "myprefs" ;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // A stored user_type means sign-in already ran, so later starts skip the sign-in layout
        // and its views are never inflated.
        if (sharedpreferences.getString("user_type", null) != null) {
            showPages();
            return;
        }
        setContentView(R.layout.signin);
        final EditText phone = (EditText) findViewById(R.id.phone);
        final RadioGroup kind = (RadioGroup) findViewById(R.id.agent_kind);
        Button signin = (Button) findViewById(R.id.signin);
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type;
                // Maps the checked button to the kind string that showPages compares against. Any
                // other id counts as mainagent, including -1 when no button is checked.
                switch (kind.getCheckedRadioButtonId()) {
                    case R.id.kind_subagent:
                        type = "subagent";
                        break;
                    case R.id.kind_storemgr:
                        type = "storemgr";
                        break;
                    default:
                        type = "mainagent";
                        break;
                }
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so the getString in showPages just after already sees the new
                // user_type.
                sharedpreferences.edit().putString("code", phone.getText().toString()).putString("user_type", type).apply();
                showPages();
            }
        });
    }

    /** The form is the first page and the drafts list the second. */
    void showPages() {
        // Replaces whatever layout is showing, the sign-in screen included, with the pager layout.
        setContentView(R.layout.pages);
        // Read back rather than passed in, so the first-sign-in path and the returning path go the
        // same way; both callers run only after user_type is stored, so it is not null here.
        final String type = sharedpreferences.getString("user_type", null);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager asks for a fragment only when it holds none for that position yet. The
                // kind is matched as an exact string, and any value other than subagent or
                // storemgr falls to the main agent pair.
                if (type.equals("subagent")) {
                    return position == 0 ? new SubAgentFrag() : new MyDraftsSub();
                } else if (type.equals("storemgr")) {
                    return position == 0 ? new StoreMgrFrag() : new MyDraftsStore();
                }
                return position == 0 ? new MainAgentFrag() : new MyDrafts();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Form" : "My Drafts";
            }
        });
    }
}

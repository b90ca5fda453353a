/**
 * Stand-in for AndroidX AppCompatActivity under its shrunk name c.b.c.j; hands the work on to the
 * served class.
 */
package c.b.c;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class j extends AppCompatActivity {
    public FragmentManager u() {
        return getSupportFragmentManager();
    }
}

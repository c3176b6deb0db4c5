// Stand-in for an obfuscated appcompat-v7 name (obfuscated class name kept for its callers): AppCompatActivity under
// the name b.
package android.support.v7.app;

public class b extends AppCompatActivity {
}

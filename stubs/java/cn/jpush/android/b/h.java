// Stand-in for JPush's obfuscated alias callback b.h (= TagAliasCallback; not served by any registry): a(code, alias, tags).
package cn.jpush.android.b;

import java.util.Set;

public interface h {
    void a(int code, String alias, Set<String> tags);
}

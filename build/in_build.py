"""Prints the main Java sources that pom.xml's exclude list leaves in the build (for build/check.sh)."""
import fnmatch, os, re
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
pom = open('pom.xml').read()
block = re.search(r'NOT YET IN THE BUILD.*?<excludes>(.*?)</excludes>', pom, re.S).group(1)
pats = re.findall(r'<exclude>(.*?)</exclude>', block)
def excluded(rel):
    for p in pats:
        rx = re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*')
        if re.fullmatch(rx, rel):
            return True
    return False
for dp, dn, fn in os.walk('src/main/java'):
    for f in fn:
        if f.endswith('.java'):
            rel = os.path.relpath(os.path.join(dp, f), 'src/main/java')
            if not excluded(rel):
                print(os.path.join('src/main/java', rel))

"""Rewrites the list of sources NOT YET IN THE BUILD in pom.xml: the files that don't compile
yet, and those that need them. It compiles every main source (less the files in KEEP_OUT),
drops the files with errors, and repeats until the rest compiles; a folder all of whose files
are out is written as one line.  Run after `mvn -q -o generate-sources` (or any build):
    python3 build/update_excludes.py [OUT]
"""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
OUT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else 'target/update-excludes')
SRC = 'src/main/java'
# Left out on purpose (README, "Left out of the build"): written here as pom patterns.
KEEP_OUT = [l.strip() for l in open('build/keep-out.txt') if l.strip() and not l.startswith('#')]


def pattern_rx(p):
    return re.compile(re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*'))


keep_rx = [pattern_rx(p) for p in KEEP_OUT]
all_files = []
for dp, dn, fn in os.walk(SRC):
    for f in fn:
        if f.endswith('.java'):
            all_files.append(os.path.relpath(os.path.join(dp, f), SRC))
candidates = {f for f in all_files if not any(r.fullmatch(f) for r in keep_rx)}

subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True,
               stdout=subprocess.DEVNULL)
cp = [p for p in open('target/cp.txt').read().split(':') if not p.endswith('.aar')] + ['target/aar-classes']
# The Kotlin files (com/meizu/mstore) compile first, against the Java sources, as in the build.
kotlin_out = os.path.join(OUT, 'kotlin-classes')
subprocess.run(['rm', '-rf', 'target/classes/com/meizu/mstore', kotlin_out])
subprocess.run(['mvn', '-q', '-o', 'generate-sources', 'kotlin:compile@compile'], check=True, stdout=subprocess.DEVNULL)
if os.path.isdir('target/classes/com/meizu/mstore'):
    os.makedirs(os.path.join(kotlin_out, 'com/meizu'))
    subprocess.run(['cp', '-r', 'target/classes/com/meizu/mstore', os.path.join(kotlin_out, 'com/meizu/')], check=True)
    cp.append(kotlin_out)
fixed = [os.path.join(dp, f) for root in ('target/generated-sources/r', 'stubs/java')
         for dp, dn, fn in os.walk(root) for f in fn if f.endswith('.java')]
os.makedirs(OUT, exist_ok=True)
rounds = 0
while True:
    rounds += 1
    with open(os.path.join(OUT, 'sources.txt'), 'w') as fh:
        fh.write('\n'.join(fixed + [os.path.join(SRC, f) for f in sorted(candidates)]))
    classes = os.path.join(OUT, 'classes')
    subprocess.run(['rm', '-rf', classes]); os.makedirs(classes)
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-proc:none', '-Xmaxerrs', '1000000',
                        '-sourcepath', os.path.join(OUT, 'none'), '-cp', ':'.join(cp), '-d', classes,
                        '@' + os.path.join(OUT, 'sources.txt')], stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    bad = set()
    for m in re.finditer(r'^(\S+\.java):\d+: error', r.stdout, re.M):
        path = os.path.normpath(m.group(1))
        if path.startswith(SRC + '/'):
            bad.add(os.path.relpath(path, SRC))
        else:
            print('error outside the app sources:', path, file=sys.stderr)
    print(f'round {rounds}: {len(candidates)} files, {len(bad)} with errors', file=sys.stderr)
    if r.returncode == 0:
        break
    if not bad:
        print(r.stdout[-3000:], file=sys.stderr)
        sys.exit('javac failed outside the app sources')
    candidates -= bad

out = set(all_files) - candidates


def collapse(files):
    """Folder lines for folders that are wholly out, file lines for the rest."""
    lines = []
    by_dir = {}
    for f in all_files:
        by_dir.setdefault(os.path.dirname(f), []).append(f)

    def subtree(d):
        return [f for f in all_files if f.startswith(d + '/')]

    done = set()
    for d in sorted(by_dir, key=lambda x: (x.count('/'), x)):
        if any(d.startswith(x + '/') or d == x for x in done):
            continue
        st = subtree(d)
        if st and all(f in files for f in st):
            lines.append(d + '/**')
            done.add(d)
    covered = {f for f in files if any(f.startswith(d + '/') for d in done)}
    lines += sorted(files - covered)
    return sorted(lines)


keep_lines = [p for p in KEEP_OUT]
new_lines = collapse({f for f in out if not any(r.fullmatch(f) for r in keep_rx)})
pom = open('pom.xml').read()
block = '\n'.join(f'            <exclude>{p}</exclude>' for p in keep_lines + new_lines)
pom = re.sub(r'(NOT YET IN THE BUILD.*?<excludes>\n).*?(\n\s*</excludes>)', lambda m: m.group(1) + block + m.group(2), pom,
             count=1, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(candidates)} of {len(all_files)} files in the build; {len(new_lines)} exclude lines', file=sys.stderr)

# The tests and the server stand-in (test scope) that can't compile against that build wait too.
test_roots = ['src/test/java', 'stubs/server/java']
tests = {os.path.join(dp, f) for root in test_roots for dp, dn, fn in os.walk(root) for f in fn if f.endswith('.java')}
main_classes = os.path.join(OUT, 'classes')
test_cp = ':'.join([main_classes] + cp + ['target/test-classes'])
while tests:
    with open(os.path.join(OUT, 'tests.txt'), 'w') as fh:
        fh.write('\n'.join(sorted(tests)))
    tclasses = os.path.join(OUT, 'test-classes')
    subprocess.run(['rm', '-rf', tclasses]); os.makedirs(tclasses)
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-proc:none', '-Xmaxerrs', '1000000',
                        '-sourcepath', os.path.join(OUT, 'none'), '-cp', test_cp, '-d', tclasses,
                        '@' + os.path.join(OUT, 'tests.txt')], stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode == 0:
        break
    bad = {os.path.normpath(m.group(1)) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stdout, re.M)}
    if not bad & tests:
        print(r.stdout[-3000:], file=sys.stderr)
        sys.exit('test javac failed')
    tests -= bad
all_tests = {os.path.join(dp, f) for root in test_roots for dp, dn, fn in os.walk(root) for f in fn if f.endswith('.java')}
waiting = sorted(os.path.relpath(t, next(r for r in test_roots if t.startswith(r + '/'))) for t in all_tests - tests)
pom = open('pom.xml').read()
block = '\n'.join(f'            <testExclude>{t}</testExclude>' for t in waiting)
pom = re.sub(r'(<testExcludes>\n).*?(\s*</testExcludes>)', lambda m: m.group(1) + block + m.group(2), pom, count=1, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(waiting)} test files wait', file=sys.stderr)

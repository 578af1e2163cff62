#!/usr/bin/env python3
"""Finds the files of src/main/java that compile together (with stubs/ and the generated R) and
writes them into the pom's build list (between BEGIN build list and END build list).

It starts from every file that has no error in a whole-tree javac run, then drops each file that
fails when only the candidates are compiled, until the rest compiles. Files named in
buildtools/left-out.txt (one path under src/main/java a line, # comments) never join.
Run `mvn -B -q compile` first (library classes in target/classes, R sources generated); class
files of the project's own sources are left out of the classpath (R stays), so only the
candidates count.
"""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
if not os.path.exists('target/classpath.txt'):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath',
                    '-Dmdep.outputFile=target/classpath.txt'], check=True, stdout=subprocess.DEVNULL)
extra = [os.path.join(d, f) for root in ('stubs',)
         for d, _, fs in os.walk(root) for f in fs if f.endswith('.java')]
tree = sorted(os.path.join(d, f) for d, _, fs in os.walk('src/main/java') for f in fs if f.endswith('.java'))
left_out = set()
if os.path.exists('buildtools/left-out.txt'):
    for line in open('buildtools/left-out.txt'):
        line = line.split('#')[0].strip()
        if line:
            left_out.add('src/main/java/' + line)
# the library classes alone: a hard-linked copy of target/classes without the project's own classes
subprocess.run(['rm', '-rf', 'target/list-cp'])
subprocess.run(['cp', '-al', 'target/classes', 'target/list-cp'], check=True)
for f in tree + [e for e in extra if e.startswith('stubs/')]:
    rel = f.split('/', 3)[3] if f.startswith('src/main/java/') else f[len('stubs/'):]
    base = os.path.join('target/list-cp', rel[:-len('.java')])
    d, name = os.path.split(base)
    if os.path.isdir(d):
        for c in os.listdir(d):
            if c == name + '.class' or c.startswith(name + '$'):
                os.remove(os.path.join(d, c))
cp = 'target/list-cp:' + open('target/classpath.txt').read().strip()
ERR = re.compile(r'^(\S.*?\.java):\d+: error:', re.M)

def errors(files):
    with open('target/list-sources.txt', 'w') as f:
        f.write('\n'.join(files + extra))
    out = 'target/list-build'
    subprocess.run(['rm', '-rf', out]); os.makedirs(out)
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-J-Xmx4g', '-Xmaxerrs', '100000',
                        '-implicit:none', '-sourcepath', '', '-d', out, '-cp', cp, '@target/list-sources.txt'],
                       capture_output=True, text=True)
    return set(ERR.findall(r.stderr)), r.stderr

bad, _ = errors(tree)
cand = [f for f in tree if f not in bad and f not in left_out]
while True:
    bad, text = errors(cand)
    if not bad:
        break
    if any(not b.startswith('src/main/java/') for b in bad):
        sys.exit('errors outside src/main/java:\n' + text)
    cand = [f for f in cand if f not in bad]
    print(f'{len(cand)} candidates left', file=sys.stderr)

pom = open('pom.xml').read()
start = pom.index('<!-- BEGIN build list -->')
end = pom.index('<!-- END build list -->')
indent = ' ' * 16
stubs = sorted(f[len('stubs/'):] for f in extra if f.startswith('stubs/'))
body = ''.join(f'{indent}<include>{f}</include>\n' for f in [c[len('src/main/java/'):] for c in cand] + stubs)
pom = pom[:start] + '<!-- BEGIN build list -->\n' + body + indent + pom[end:]
open('pom.xml', 'w').write(pom)
print(f'{len(cand)} of {len(tree)} files in the build')

// Prepares the Android side of the Maven build (run by gmavenplus in generate-sources):
// 1. unpacks every resolved AAR and puts its classes.jar (and libs/*.jar) on the class paths;
// 2. adds stubs/ and the generated R to the compile source roots;
// 3. compiles the app's and the AARs' resources with Debian's aapt into R.java and resources.ap_;
// 4. writes Robolectric's test_config.properties.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def resRoot = new File(target, 'aar-res')
def genDir = new File(target, 'generated-sources/r')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

// ---- 1. AARs -------------------------------------------------------------------------------
def libraries = []   // [dir, package, usesOwnR]
def artifacts = new LinkedHashSet(project.artifacts)
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir(); dir.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
        def classes = new File(dir, 'classes.jar')
        if (!classes.exists()) {
            new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
        }
        def manifest = new File(dir, 'AndroidManifest.xml')
        def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : '' } : ''
        def usesR = false
        if (pkg) {
            def needle = (pkg.replace('.', '/') + '/R$').getBytes('UTF-8')
            def jar = new ZipFile(classes)
            usesR = jar.entries().find { e ->
                !e.directory && e.name.endsWith('.class') && indexOf(jar.getInputStream(e).bytes, needle) >= 0
            } != null
            jar.close()
        }
        new File(dir, '.done').text = "${pkg}\n${usesR}\n"
    }
    def info = new File(dir, '.done').readLines()
    libraries << [dir, info[0], info[1] == 'true']
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def extra = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + jar.name.replace('.jar', ''),
                a.baseVersion, a.scope, 'jar', null, jarHandler)
        extra.file = jar
        artifacts << extra
    }
}
project.artifacts = artifacts

static int indexOf(byte[] hay, byte[] needle) {
    outer:
    for (int i = 0; i <= hay.length - needle.length; i++) {
        for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer
        return i
    }
    return -1
}

// ---- 2. Sources ------------------------------------------------------------------------------
[new File(base, 'stubs'), genDir].each { project.addCompileSourceRoot(it.path) }

// ---- 3. Resources ----------------------------------------------------------------------------
def lStarStyleables = [] as Set
def resDirs = []
libraries.each { dir, pkg, usesR ->
    def res = new File(dir, 'res')
    if (!res.directory || !res.list()) return
    def out = new File(resRoot, dir.name)
    def marker = new File(out, '.lstar')
    if (!marker.exists()) {
        out.deleteDir()
        def macros = [:]
        def fractions = [] as Set
        res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
                (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
            if (f.name.endsWith('.xml'))
                (f.text =~ /<dimen name="([^"]+)">[0-9.]+%<\/dimen>/).each { m -> fractions << m[1] }
        }
        def styleables = []
        res.eachDir { folder ->
            def v = (folder.name =~ /-v(\d+)(-|$)/)
            if (v.find() && v.group(1).toInteger() > 29) return
            folder.eachFile { f ->
                def o = new File(out, "res/${folder.name}/${f.name}")
                o.parentFile.mkdirs()
                if (!f.name.endsWith('.xml')) { o.bytes = f.bytes; return }
                def t = f.text
                t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
                t = t.replaceAll(/@macro\/([A-Za-z0-9_]+)/) { all, name -> macros[name] ?: all }
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*><\/id>/, '<item type="id" name="$1"/>')
                t = t.replace('"@id/', '"@+id/')
                t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="fraction">$2</item>')
                t = t.replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
                t = t.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                fractions.each { name -> t = t.replace("@dimen/${name}<", "@fraction/${name}<").replace("@dimen/${name}\"", "@fraction/${name}\"") }
                t = t.replaceAll(/(?s)<declare-styleable name="([^"]+)">(.*?)<\/declare-styleable>/) { all, name, body ->
                    if (!body.contains('"android:lStar"')) return all
                    styleables << name
                    all.replaceAll(/<attr name="android:lStar"\s*\/>/, '')
                }
                t = t.replaceAll(/<item name="android:lStar">[^<]*<\/item>/, '')
                o.text = t
            }
        }
        out.mkdirs()
        marker.text = styleables.join('\n')
    }
    lStarStyleables.addAll(marker.readLines().findAll { it })
    resDirs << new File(out, 'res')
}

def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
def apk = new File(target, 'resources.ap_')
def rPackage = project.properties['r.package']
def libraryRs = libraries.findAll { it[2] && it[1] != rPackage && new File(it[0], 'R.txt').size() > 0 }
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', genDir.path, '-F', apk.path, '--custom-package', rPackage]
if (appRes.directory) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.directory) cmd += ['-A', assets.path]
def stamp = new File(target, 'aapt.stamp')
def newest = manifest.lastModified()
[appRes, assets].findAll { it.directory }.each { d ->
    newest = Math.max(newest, d.lastModified())
    d.eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
}
def signature = cmd.join(' ') + '\n' + newest
if (!stamp.exists() || stamp.text != signature || !apk.exists()) {
    genDir.deleteDir(); genDir.mkdirs()
    def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def output = proc.inputStream.text
    if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + output)
    def appR = new File(genDir, rPackage.replace('.', '/') + '/R.java')
    def text = appR.text.replaceAll(/(?s)\/\*.*?\*\//, '').replaceAll(/\n\s*\n/, '\n')
    // aapt 10 does not know android:lStar (API 31): put it back into the styleables that name it.
    text = addLStar(text, lStarStyleables)
    appR.text = text
    // Each library gets an R of its own R.txt's names, with the app's values (as Android's build does).
    def values = [:].withDefault { [:] }
    def type = null
    text.eachLine { line ->
        def c = (line =~ /public static final class (\w+) \{/)
        if (c.find()) { type = c.group(1); return }
        def f = (line =~ /public static final int (\w+)\s*=\s*([^;]+);/)
        if (f.find()) values[type][f.group(1)] = f.group(2)
    }
    (text =~ /(?s)public static final int\[\] (\w+)\s*=\s*\{([^}]*)\};/).each { m -> values['styleable[]'][m[1]] = m[2].trim() }
    libraryRs.each { dir, pkg, usesR ->
        def byType = [:].withDefault { [] }
        new File(dir, 'R.txt').eachLine { line ->
            def parts = line.split(' ')
            if (parts.length < 3) return
            def key = parts[0] == 'int[]' ? 'styleable[]' : parts[1]
            def value = values[key][parts[2]]
            if (value == null) return
            byType[parts[1]] << (parts[0] == 'int[]' ? "public static final int[] ${parts[2]} = { ${value} };"
                                                     : "public static int ${parts[2]} = ${value};")
            if (parts[0] == 'int[]' && lStarStyleables.contains(parts[2]))
                byType[parts[1]] << "public static int ${parts[2]}_android_lStar = ${values['styleable'][parts[2] + '_android_lStar']};"
        }
        def out = new File(genDir, pkg.replace('.', '/') + '/R.java')
        out.parentFile.mkdirs()
        out.text = "package ${pkg};\npublic final class R {\n" + byType.collect { t, fields ->
            "    public static final class ${t} {\n" + fields.unique().collect { "        ${it}\n" }.join('') + "    }\n"
        }.join('') + "}\n"
    }
    stamp.text = signature
}

static String addLStar(String text, Set styleables) {
    styleables.each { String name ->
        def array = (text =~ /(public static final int\[\] ${name}\s*=\s*\{)([^}]*)(\};)/)
        if (!array.find()) return
        def ids = array.group(2).split(',')*.trim().findAll { it }
        int at = ids.findAll { it.toLowerCase().startsWith('0x0101') && Long.decode(it) < 0x01010647L }.size()
        ids.add(at, '0x01010647')
        text = text.substring(0, array.start()) + array.group(1) + ids.join(', ') + array.group(3) + text.substring(array.end())
        text = text.replaceAll(/(public static final int ${name}_[A-Za-z0-9_]+\s*=\s*)(\d+);/) { all, head, idx ->
            int i = idx.toInteger()
            "${head}${i >= at ? i + 1 : i};"
        }
        text = text.replaceFirst(/(public static final int\[\] ${name}\s*=)/, "public static final int ${name}_android_lStar = ${at};\n        \$1")
    }
    text
}

// ---- 4. Robolectric's view of the app --------------------------------------------------------
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\nandroid_custom_package=${rPackage}\n"

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

/**
 * Build step: android-all (the Android classes the SDK compiles against) holds the hidden
 * {@code int Context.getUserId()}, which the public android.jar leaves out and which clashes with the
 * activities' {@code String getUserId()}. This copies Context and ContextWrapper without that method
 * into the output folder, where javac finds them first; the build deletes them after compiling.
 * Usage: java -cp asm.jar tools/StripHiddenApi.java android-all.jar outputDir
 */
public class StripHiddenApi {

    public static void main(String[] args) throws Exception {
        try (ZipFile androidAll = new ZipFile(args[0])) {
            for (String name : new String[]{"android/content/Context.class", "android/content/ContextWrapper.class"}) {
                ClassWriter writer = new ClassWriter(0);
                try (InputStream in = androidAll.getInputStream(androidAll.getEntry(name))) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9, writer) {
                        @Override
                        public MethodVisitor visitMethod(int access, String method, String descriptor, String signature, String[] exceptions) {
                            if (method.equals("getUserId") && descriptor.equals("()I")) return null;
                            return super.visitMethod(access, method, descriptor, signature, exceptions);
                        }
                    }, 0);
                }
                Path out = Paths.get(args[1], name);
                Files.createDirectories(out.getParent());
                Files.write(out, writer.toByteArray());
            }
        }
    }
}

/* Does the MicroEJ simulator's part and no more: signs a text with a key file through RS256Signer. */
import com.bravetor.signature.RS256Signer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;

public class Example {

    public static void main(String[] args) throws Exception {
        byte[] key = Files.readAllBytes(Paths.get(args[0]));
        byte[] signature = new byte[RS256Signer.initialize(key, key.length)];
        byte[] data = args[1].getBytes("UTF-8");
        int length = RS256Signer.sign(data, data.length, signature, signature.length);
        System.out.println(Base64.getEncoder().encodeToString(Arrays.copyOf(signature, length)));
    }
}

/*
 * Tests that RS256Signer's static initialize loads a private key and that a later sign call uses
 * it, by checking the signature against the matching public key with SHA256withRSA. Each test
 * calls initialize first, because sign uses the key from the last initialize call.
 */
package com.bravetor.signature;

import static org.junit.Assert.*;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;

public class RS256SignerTest {

    private static KeyPair initializeWithNewKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        byte[] key = keys.getPrivate().getEncoded();
        // A 2048-bit key gives 2048 / 8 = 256 bytes, the signature length that initialize must
        // return.
        assertEquals(256, RS256Signer.initialize(key, key.length));
        return keys;
    }

    @Test
    public void signsWithTheKeyThatInitializeLoads() throws Exception {
        KeyPair keys = initializeWithNewKey();
        byte[] data = "eyJhbGciOiJSUzI1NiJ9.e30".getBytes("UTF-8");
        byte[] signature = new byte[256];
        assertEquals(256, RS256Signer.sign(data, data.length, signature, 256));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(data);
        assertTrue(verifier.verify(signature));
    }

    @Test
    public void throwsOnMalformedKeyAndShortBuffer() throws Exception {
        initializeWithNewKey();
        byte[] data = { 1 };
        // A valid key is loaded here, so the only cause of the throw is the 255-byte buffer, one
        // byte short of 256.
        assertThrows(RuntimeException.class, () -> RS256Signer.sign(data, 1, new byte[255], 255));
        assertThrows(RuntimeException.class, () -> RS256Signer.initialize(data, 1));
    }
}

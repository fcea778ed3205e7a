/*
 * Signs data with RSA over SHA-256 through one Signature object shared by all callers. initialize
 * loads a PKCS#8 private key, then each sign call hashes data and writes the signature into a
 * caller array, with HIL syncing both arrays.
 */
package com.bravetor.signature;

import com.is2t.hil.HIL;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RS256Signer {
    
    /**
     * initialize must run before sign, and a later initialize replaces the key for every later
     * sign.
     */
    private static Signature RS256Signature;
    
    /**
     * 256 bytes is the signature length for a 2048-bit RSA key.
     */
    private static int SIGNATURE_MAX_LENGTH = 256;
    
    static {
        try {
            RS256Signature = Signature.getInstance("SHA256withRSA");
        } catch (NoSuchAlgorithmException e) {
            // shall never happen
        }
    }
    
    public static int initialize(byte[] privateKey, int privateKeyLength) {
        try {
            HIL.getInstance().refreshContent(privateKey, 0, privateKeyLength);
            // Copies only the first privateKeyLength bytes, so trailing buffer bytes never reach
            // the key spec.
            byte[] privateKeyData = new byte[privateKeyLength];
            System.arraycopy(privateKey, 0, privateKeyData, 0, privateKeyLength);
            /* Create a KeyFactory object to generate the private key */
            KeyFactory kf = KeyFactory.getInstance("RSA");
            /* Create a PKCS8EncodedKeySpec object with the private key bytes */
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyData);
            /* Generate the private key */
            PrivateKey pvt = kf.generatePrivate(keySpec);
            RS256Signature.initSign(pvt);
            return SIGNATURE_MAX_LENGTH;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public static int sign(byte[] data, int dataLength, byte[] signature,
            int signatureMaxLength) {
        try {
            HIL.getInstance().refreshContent(data, 0, dataLength);
            /* Update the message to be signed */
            RS256Signature.update(data, 0,dataLength);
            /* Generate the signature */
            int signatureByteCount = RS256Signature.sign(signature, 0,signatureMaxLength);
            HIL.getInstance().flushContent(signature);
            // sign resets the Signature, so the next call starts a new message with the same key.
            return signatureByteCount;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static int fillErrorMessage(int errorCode, byte[] errorText, int errorTextMaxLength) {
        // Always throws; the other methods report failures as RuntimeException.
        throw new UnsupportedOperationException();
    }


}

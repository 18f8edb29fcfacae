/*
 * Encrypts payment card fields with the Adyen client-side encryption library for React Native
 * JavaScript, returning them through a promise. validateCard builds a card from string inputs,
 * encrypts it with the supplied public key, and resolves a map of four encrypted values; any
 * exception rejects the promise instead.
 */
package com.bradabex.app;

import com.adyen.checkout.cse.Card;
import com.adyen.checkout.cse.EncryptedCard;
import com.adyen.checkout.cse.Encryptor;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class RNAdyen extends ReactContextBaseJavaModule {

  RNAdyen(ReactApplicationContext context) {
    super(context);
  }

  @ReactMethod
  public void validateCard(
    String number,
    String expirationMonth,
    String expirationYear,
    String securityCode,
    String holderName,
    String publicKey,
    Promise promise) {
    try {
      // Integer.parseInt throws on a non-numeric month or year, which the catch below turns into a
      // rejection.
      Card card = new Card.Builder()
        .setNumber(number)
        .setExpiryDate(Integer.parseInt(expirationMonth), Integer.parseInt(expirationYear))
        .setSecurityCode(securityCode)
        .build();

      EncryptedCard encryptedCard = Encryptor.INSTANCE.encryptFields(card, publicKey);

      WritableMap resultMap = Arguments.createMap();
      resultMap.putString("number", encryptedCard.getEncryptedNumber());
      resultMap.putString("month", encryptedCard.getEncryptedExpiryMonth());
      resultMap.putString("year", encryptedCard.getEncryptedExpiryYear());
      resultMap.putString("code", encryptedCard.getEncryptedSecurityCode());
      promise.resolve(resultMap);
    } catch (Exception e) {
      // The message string is passed as the rejection code, with the exception attached.
      promise.reject("Error encrypting card", e);
    }
  }

  @Override
  public String getName() {
    // JavaScript reaches this module under this name, as NativeModules.RNAdyen.
    return "RNAdyen";
  }
}

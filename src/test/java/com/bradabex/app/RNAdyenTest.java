/*
 * Tests RNAdyen through RNAdyenPackage under Robolectric. The module must report the name RNAdyen
 * and resolve the promise with a map of encrypted card fields for valid input. When every argument
 * is null, it must reject the same promise.
 */
package com.bradabex.app;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RNAdyenTest {

  @Test
  public void encryptsCardOrRejects() {
    JavaOnlyMap map = new JavaOnlyMap();
    // Every static Arguments call returns this one map, so the map the module resolves with can be
    // read back and checked here.
    Mockito.mockStatic(Arguments.class, call -> map);
    Promise promise = Mockito.mock(Promise.class);
    RNAdyen module = (RNAdyen) new RNAdyenPackage().createNativeModules(
      new ReactApplicationContext(RuntimeEnvironment.getApplication())).get(0);
    Assert.assertEquals("RNAdyen", module.getName());
    module.validateCard("41111111", "3", "2030", "737", "J", "3|1" + "0".repeat(255) + "1", promise);
    Mockito.verify(promise).resolve(map);
    for (String field : "number month year code".split(" ")) {
      Assert.assertTrue(map.getString(field).startsWith("adyenan"));
    }
    module.validateCard(null, null, null, null, null, null, promise);
    Mockito.verify(promise).reject(Mockito.eq("Error encrypting card"), Mockito.any(Exception.class));
  }
}

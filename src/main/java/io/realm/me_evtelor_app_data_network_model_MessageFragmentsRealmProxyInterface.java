/*
 * Three read accessors for one message fragment: a primitive int type, plus content and encoding
 * strings.
 */
package io.realm;

/**
 * Read access to the three MessageFragments fields, implemented by the e1 proxy.
 */
public interface me_evtelor_app_data_network_model_MessageFragmentsRealmProxyInterface {

  public int realmGet$type();
  public String realmGet$content();
  public String realmGet$encoding();
}

// Stand-in for the Criteo publisher SDK's ad slot model, which the vendored listener type names.
package com.criteo.publisher.model;

public class j {}

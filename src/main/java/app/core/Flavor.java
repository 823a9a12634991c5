package app.core;

public enum Flavor {

    GOOGLE_PLAY,

    HMS;

private static final lb.a_2 lookup;

static {

    // Built once at class initialization from values(), in declaration order.
    lookup = lb.b_2.a(values());

  }
}

package com.norbetro.analysis.sdk;

import com.norbetro.analysis.net.SdkListener;

final class NorbetroListener
  implements SdkListener
{
  /**
   * Back-reference to the NorbetroTD whose tracker was built with this listener.
   */
  final NorbetroTD owner;

  NorbetroListener(NorbetroTD td)
  {
    owner = td;
  }
}

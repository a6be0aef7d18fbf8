// Stand-in for the AdMogo ad SDK's listener: Wuxia implements none of its callbacks.
package com.admogo;

public interface AdMogoListener {
}

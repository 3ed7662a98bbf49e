/*
 * Empty package-private class with no members.
 */
package com.talvefen.sdk.protocol;

class ProtocolHelper {
}

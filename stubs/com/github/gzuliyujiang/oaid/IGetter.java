// Replaces the OAID device-id library, which no registry here serves.
package com.github.gzuliyujiang.oaid;

/** Receives the result of an asynchronous OAID lookup. */
public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}

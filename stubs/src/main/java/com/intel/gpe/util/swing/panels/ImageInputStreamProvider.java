// Stand-in for the GPE client API (see README, stubs/): opens an image's data anew at each call.
package com.intel.gpe.util.swing.panels;

import java.io.IOException;
import java.io.InputStream;

public interface ImageInputStreamProvider {

    InputStream getInputStream() throws IOException;
}

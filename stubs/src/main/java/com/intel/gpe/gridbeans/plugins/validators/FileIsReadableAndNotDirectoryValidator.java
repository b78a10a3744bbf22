// Stand-in for the GPE client API (see README, stubs/): passes a local file that can be read and is no folder.
package com.intel.gpe.gridbeans.plugins.validators;

import com.intel.gpe.gridbeans.plugins.IValueValidator;

import java.io.File;

public class FileIsReadableAndNotDirectoryValidator implements IValueValidator {

    private static final FileIsReadableAndNotDirectoryValidator INSTANCE = new FileIsReadableAndNotDirectoryValidator();

    public static IValueValidator getInstance() {
        return INSTANCE;
    }

    public boolean isValid(Object value) {
        return value instanceof File && ((File) value).canRead() && !((File) value).isDirectory();
    }
}

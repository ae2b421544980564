package com.inet.beans.zxing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;

import org.junit.Test;

/**
 * Tests the format editor.
 */
public class ZxingFormatEditorTest
{
    private static final String[] TAGS = { "AZTEC", "CODABAR", "CODE 39", "CODE 93", "CODE 128", "DATA MATRIX", "EAN 8", "EAN 13", "ITF",
                    "PDF 417", "QR CODE", "UPC A", "UPC E" };

    /**
     * The editor offers the formats with an encoder under their names and turns a name into its format.
     */
    @Test
    public void namesFormats()
    {
        ZxingFormatEditor editor = new ZxingFormatEditor();
        assertArrayEquals( TAGS, editor.getTags() );
        assertEquals( "QR CODE", editor.getAsText() );
        editor.setAsText( "CODE 128" );
        assertEquals( BarcodeFormat.CODE_128, editor.getValue() );
        assertEquals( "CODE 128", editor.getAsText() );
    }

    /**
     * Unknown, empty, null and encoder-less names fall back to QR CODE.
     */
    @Test
    public void fallsBackToQrCode()
    {
        ZxingFormatEditor editor = new ZxingFormatEditor();
        for( String name : new String[] { "NO SUCH", "", null, "MAXICODE" } )
        {
            editor.setValue( BarcodeFormat.CODE_128 );
            editor.setAsText( name );
            assertEquals( BarcodeFormat.QR_CODE, editor.getValue() );
        }
    }
}

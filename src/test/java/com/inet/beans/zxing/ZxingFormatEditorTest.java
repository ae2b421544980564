/*
 * Checks ZxingFormatEditor both directly and as a bean tool reaches it. TAGS fixes the exact names
 * and their order: BarcodeFormat names with spaces for underscores. The fallback test resets the
 * value before each name, so QR_CODE can only come from the fallback. The last test introspects
 * ZxingBarCodes as a builder tool would.
 */
package com.inet.beans.zxing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Tests the format editor, alone and as a bean tool finds it.
 */
public class ZxingFormatEditorTest
{
    /**
     * assertArrayEquals compares position by position, so the editor must give exactly this order.
     * MAXICODE is absent, and the fallback test expects that name to give QR CODE.
     */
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
        // A fresh editor already reports QR CODE, so QR_CODE is its starting value.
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
            // Setting CODE_128 first makes a stale value impossible to mistake for the fallback.
            editor.setValue( BarcodeFormat.CODE_128 );
            editor.setAsText( name );
            assertEquals( BarcodeFormat.QR_CODE, editor.getValue() );
        }
    }

    /**
     * A bean tool that introspects the bean gets this editor for its format.
     */
    @Test
    public void beanToolFindsEditor() throws Exception
    {
        ZxingBarCodes bean = new ZxingBarCodes();
        Map<String,PropertyDescriptor> properties = new HashMap<String,PropertyDescriptor>();
        for( PropertyDescriptor property : Introspector.getBeanInfo( ZxingBarCodes.class ).getPropertyDescriptors() )
        {
            properties.put( property.getName(), property );
        }
        assertTrue( properties.keySet().containsAll( List.of( "text", "foreground", "background" ) ) );
        PropertyDescriptor format = properties.get( "format" );
        // createPropertyEditor gives an editor only when the descriptor names an editor class.
        // Otherwise the manager looks one up by the property type, so the test accepts the editor
        // being attached either way.
        PropertyEditor editor = format.createPropertyEditor( bean );
        if( editor == null )
        {
            editor = PropertyEditorManager.findEditor( format.getPropertyType() );
        }
        assertTrue( editor instanceof ZxingFormatEditor );
        assertArrayEquals( TAGS, editor.getTags() );
    }
}

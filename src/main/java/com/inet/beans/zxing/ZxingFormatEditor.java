package com.inet.beans.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.beans.PropertyEditorSupport;
import java.util.ArrayList;

/**
 *  An editor for BarCodeFormats to show only the formates that can be used.
 */
public class ZxingFormatEditor extends PropertyEditorSupport
{

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAsText()
    {
        Object val = getValue();
        if( val == null )
            val = ZxingBarCodes.DEFAULT;
        // Display names use spaces for underscores, e.g. QR_CODE shows as "QR CODE". setAsText
        // reverses this.
        return val.toString().replace( '_', ' ' );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAsText( String text ) throws IllegalArgumentException
    {
        try
        {
            // Null text, unknown names and formats without an encoder all fall back to DEFAULT
            // instead of throwing.
            BarcodeFormat format = BarcodeFormat.valueOf( text.replace( ' ', '_' ) );
            if( encoderExists( format ) )
            {
                setValue( format );
                return;
            }
        }
        catch( Exception e )
        {
            // do nothing
        }
        setValue( ZxingBarCodes.DEFAULT );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getTags()
    {
        BarcodeFormat formats[] = BarcodeFormat.values();
        ArrayList<String> entries = new ArrayList<String>();
        for( int i = 0; i < formats.length; i++ )
        {
            BarcodeFormat format = formats[i];
            // Only formats the writer can encode are offered.
            if( encoderExists( format ) )
            {
                entries.add( format.toString().replace( '_', ' ' ) );
            }
        }
        return entries.toArray( new String[entries.size()] );
    }

    /**
     * Checks whether the MultiFormatWriter has an encoder for the given format.
     *
     * @param format the bar code format
     * @return false if no encoder exists for the format, otherwise true
     */
    private static boolean encoderExists( BarcodeFormat format )
    {
        MultiFormatWriter mf = new MultiFormatWriter();
        try
        {
            // This probes support by encoding sample content. Only an IllegalArgumentException
            // mentioning "No encoder" marks a format unsupported. Content errors such as
            // WriterException still count as supported.
            mf.encode( "1234", format, 50, 50 );
        }
        catch( IllegalArgumentException e )
        {
            String message = e.getMessage();
            if( message != null && message.contains( "No encoder" ) )
                return false;
            return true;
        }
        catch( WriterException e )
        {
            // nothing to do
        }
        return true;
    }

}

package com.inet.beans.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageConfig;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.inet.lib.util.StringFunctions;
import com.inet.logging.LogManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.beans.PropertyEditorManager;
import java.util.HashMap;
import java.util.Map;

/**
 * Bar code component using java zxing lib and dependency.
 */
public class ZxingBarCodes extends Component
{
    /**
     * default bar code type
     */
    static final BarcodeFormat DEFAULT = BarcodeFormat.QR_CODE;

    static
    {
        // A bean tool finds the editor of the format property by the property's type.
        PropertyEditorManager.registerEditor( BarcodeFormat.class, ZxingFormatEditor.class );
    }

    private MultiFormatWriter writer;

    private String text;

    private BarcodeFormat format = DEFAULT;

    /**
     * init class
     */
    public ZxingBarCodes()
    {
        writer = new MultiFormatWriter();
        text = "This is a barcode.";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint( Graphics g )
    {
        try
        {
            // Null or empty text paints nothing, so the area keeps whatever was drawn before.
            if( text == null || text.equals( "" ) )
                return;

            Map<EncodeHintType,Object> hints = new HashMap<EncodeHintType,Object>();
            // The UTF8 character set is requested only when some character is above 255; otherwise
            // the writer's default character set applies.
            for( int i = 0; i < text.length(); i++ )
            {
                char ch = text.charAt( i );
                // check for chars >255
                if( ch > 255 )
                {
                    hints.put( EncodeHintType.CHARACTER_SET, "UTF8" );
                    break;
                }
            }
            // A zero margin lets the code use the whole component, with no quiet zone added inside
            // it.
            hints.put( EncodeHintType.MARGIN, 0 );

            int width = getWidth();
            int height = getHeight();

            // The matrix need not match the requested size, which is why the integer scaling below
            // is needed.
            BitMatrix bitMatrix = writer.encode( text, format, width, height, hints );
            Color myForeground = getForeground();
            if( myForeground == null )
                myForeground = Color.BLACK;
            Color myBackground = getBackground();
            if( myBackground == null )
                myBackground = Color.WHITE;
            BufferedImage bufferedImage = MatrixToImageWriter.toBufferedImage( bitMatrix,
                                                                               new MatrixToImageConfig( myForeground.getRGB(),
                                                                                                        myBackground.getRGB() ) );
            int bWidth = bufferedImage.getWidth();
            int bHeight = bufferedImage.getHeight();
            // Whole-number scaling keeps modules sharp; e.g. a 200x200 widget and a 45x45 matrix
            // give scale=4, drawn at 180x180 and offset 10. A matrix larger than the widget gives
            // scale=0, so it is drawn unscaled and clipped.
            int scale = Math.min( width / bWidth, height / bHeight );
            if( scale > 1 ) // scale the image if it is smaller than the widget
            {
                bWidth *= scale;
                bHeight *= scale;
            }
            int x = ( width - bWidth ) / 2; // center the image
            int y = ( height - bHeight ) / 2;

            g.drawImage( bufferedImage, x, y, bWidth, bHeight, null );
        }
        catch( Exception e )
        {
            // Any failure, such as text the format cannot encode, replaces the code with a white
            // area showing the error message.
            LogManager.getLogger( "Reporting" ).error( e );
            g.setColor( Color.WHITE );
            g.fillRect( 0, 0, getWidth(), getHeight() );
            g.setColor( Color.BLACK );
            g.drawString( StringFunctions.getUserFriendlyErrorMessage( e ), 0, getHeight() / 2 );
        }
    }

    /**
     * get the text
     *
     * @return text
     */
    public String getText()
    {
        return text;
    }

    /**
     * set the text
     *
     * @param text
     */
    public void setText( String text )
    {
        this.text = text;
    }

    /**
     * get the format
     *
     * @return format
     */
    public BarcodeFormat getFormat()
    {
        return format;
    }

    /**
     * set the format
     *
     * @param format
     */
    public void setFormat( BarcodeFormat format )
    {
        // Null falls back to DEFAULT, so paint never passes a null format to the writer.
        if( format == null )
        {
            format = DEFAULT;
        }
        this.format = format;
    }

}

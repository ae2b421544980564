/*
 * Checks the ZxingBarCodes bean by painting it onto a gray BufferedImage, then either decoding the
 * picture with ZXing's MultiFormatReader or examining its pixels. The paint helper sets text,
 * format and size before painting, and read decodes through a HybridBinarizer. The colours helper
 * collects every pixel value and can also grow a rectangle around all pixels that are not gray.
 * Gray serves as the marker: a pixel that is still gray was not touched by the bean.
 */
package com.inet.beans.zxing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Paints the bean into images and reads them back with ZXing's readers.
 */
public class ZxingBarCodesTest
{
    /**
     * Paints the bean with the given text and format onto a gray image of the given size.
     */
    private static BufferedImage paint( String text, BarcodeFormat format, int width, int height, ZxingBarCodes bean )
    {
        bean.setText( text );
        bean.setFormat( format );
        bean.setSize( width, height );
        BufferedImage image = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
        Graphics g = image.createGraphics();
        // Gray is neither the default black nor white, so the tests can tell painted pixels from
        // untouched ones.
        g.setColor( Color.GRAY );
        g.fillRect( 0, 0, width, height );
        bean.paint( g );
        return image;
    }

    /**
     * Reads the bar code in the image.
     */
    private static Result read( BufferedImage image ) throws Exception
    {
        // decode throws when it finds no code, so an unreadable picture fails the test with an
        // exception rather than an assertion.
        return new MultiFormatReader().decode( new BinaryBitmap( new HybridBinarizer( new BufferedImageLuminanceSource( image ) ) ) );
    }

    /**
     * The colours of the image's pixels; the bounds, if given, grow to hold those that are not gray.
     */
    private static Set<Integer> colours( BufferedImage image, Rectangle bounds )
    {
        Set<Integer> colours = new HashSet<Integer>();
        for( int x = 0; x < image.getWidth(); x++ )
        {
            for( int y = 0; y < image.getHeight(); y++ )
            {
                colours.add( image.getRGB( x, y ) );
                if( bounds != null && image.getRGB( x, y ) != Color.GRAY.getRGB() )
                {
                    // Adding a 1x1 rectangle per pixel makes bounds the smallest box holding every
                    // non-gray pixel.
                    bounds.add( new Rectangle( x, y, 1, 1 ) );
                }
            }
        }
        return colours;
    }

    /**
     * A null format paints a QR code, which reads back to its text, characters above 255 too.
     */
    @Test
    public void paintsQrCode() throws Exception
    {
        Result result = read( paint( "Hello 123", null, 200, 200, new ZxingBarCodes() ) );
        assertEquals( "Hello 123", result.getText() );
        assertEquals( BarcodeFormat.QR_CODE, result.getBarcodeFormat() );
        // ü and ö fit in one byte but € does not, so this round trip passes only if the painted
        // code carries the text in a charset that holds all three.
        assertEquals( "Grüße aus Köln €", read( paint( "Grüße aus Köln €", null, 200, 200, new ZxingBarCodes() ) ).getText() );
    }

    /**
     * A one-dimensional code reads back to its text.
     */
    @Test
    public void paintsCode128() throws Exception
    {
        // A flat 200x100 area suits a one-dimensional code; the reader must report CODE_128, not
        // just the text.
        Result result = read( paint( "Hello 123", BarcodeFormat.CODE_128, 200, 100, new ZxingBarCodes() ) );
        assertEquals( "Hello 123", result.getText() );
        assertEquals( BarcodeFormat.CODE_128, result.getBarcodeFormat() );
    }

    /**
     * A text the format can't encode paints a white area with the error message.
     */
    @Test
    public void paintsErrorMessage()
    {
        // The expected picture fixes the exact layout. A white fill covers the whole area, and the
        // message is drawn in black with the default font at x 0, its baseline at half the height
        // (50 of 100).
        BufferedImage expected = new BufferedImage( 200, 100, BufferedImage.TYPE_INT_RGB );
        Graphics g = expected.createGraphics();
        g.setColor( Color.WHITE );
        g.fillRect( 0, 0, 200, 100 );
        g.setColor( Color.BLACK );
        g.drawString( "Illegal contents", 0, 50 );
        // EAN 13 accepts only digits, so thirteen letters make the writer fail with the message
        // expected above.
        BufferedImage image = paint( "ABCDEFGHIJKLM", BarcodeFormat.EAN_13, 200, 100, new ZxingBarCodes() );
        assertArrayEquals( expected.getRGB( 0, 0, 200, 100, null, 0, 200 ), image.getRGB( 0, 0, 200, 100, null, 0, 200 ) );
    }

    /**
     * Null or empty text leaves the area as it was.
     */
    @Test
    public void emptyTextPaintsNothing()
    {
        // A set holding only gray means the bean painted nothing at all, not even its background.
        assertEquals( Set.of( Color.GRAY.getRGB() ), colours( paint( "", null, 50, 50, new ZxingBarCodes() ), null ) );
        assertEquals( Set.of( Color.GRAY.getRGB() ), colours( paint( null, null, 50, 50, new ZxingBarCodes() ), null ) );
    }

    /**
     * The component's colours are used, black on white where none is set.
     */
    @Test
    public void usesColours()
    {
        ZxingBarCodes bean = new ZxingBarCodes();
        // Exactly two colours and no gray mean the code and its background cover the whole 100x100
        // area, with no blended pixels.
        assertEquals( Set.of( Color.BLACK.getRGB(), Color.WHITE.getRGB() ), colours( paint( "A", null, 100, 100, bean ), null ) );
        bean.setForeground( Color.BLUE );
        bean.setBackground( Color.YELLOW );
        assertEquals( Set.of( Color.BLUE.getRGB(), Color.YELLOW.getRGB() ), colours( paint( "A", null, 100, 100, bean ), null ) );
    }

    /**
     * A code that fits less than twice into the widget is drawn unscaled and centred.
     */
    @Test
    public void centresUnscaled()
    {
        // A width and height of -1 make the rectangle empty, so the first add replaces it with
        // that pixel instead of stretching it from the origin.
        Rectangle bounds = new Rectangle( -1, -1 );
        // 200 / 103 is less than 2, so the scale stays 1 and the code starts at ((200 - 103) / 2,
        // (200 - 24) / 2) = (48, 88). Because the bounds must equal the code's own rectangle,
        // everything around it stays gray.
        colours( paint( "Hello", BarcodeFormat.PDF_417, 200, 200, new ZxingBarCodes() ), bounds );
        // the writer gives a 103x24 matrix for this text
        assertEquals( new Rectangle( ( 200 - 103 ) / 2, ( 200 - 24 ) / 2, 103, 24 ), bounds );
    }
}

package com.teltania.ttznm.pop.chat;

import android.graphics.Bitmap;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 说明：Gif解码线程。按 GIF87a/GIF89a 格式读出每一帧（LZW 解压、调色板、透明色、隔行、
 * 处置方式），合成为整幅画面后以 GifFrame 链表保存。解码结束时回调
 * action.parseOk(是否成功, -1)，之后才能调用 getFrameCount()/next()。
 */
public class GifDecoder extends Thread {

	/** LZW 编码最大 12 位 */
	private static final int MAX_STACK_SIZE = 4096;

	private InputStream in;
	private GifAction action;

	private int width;				// 逻辑屏幕宽
	private int height;				// 逻辑屏幕高
	private int[] gct;				// 全局调色板
	private int bgIndex;			// 背景色索引

	// 图形控制扩展，只作用于紧随其后的一幅图像
	private int dispose = 0;
	private boolean transparency = false;
	private int transIndex;
	private int delay = 0;

	private int[] image;			// 当前合成的画面
	private int[] previous;			// 处置方式 3 用：画本帧前的画面

	// 上一帧的处置信息
	private int lastDispose = 0;
	private int lastX, lastY, lastW, lastH;
	private int lastBgColor;

	private byte[] block = new byte[256];
	private int blockSize = 0;
	private boolean dataEnded;		// 图像数据的块结束符已读出

	private short[] prefix;
	private byte[] suffix;
	private byte[] pixelStack;

	private GifFrame gifFrame;		// 第一帧
	private GifFrame lastFrame;		// 链表尾
	private GifFrame currentFrame;	// next() 的游标
	private int frameCount = 0;

	public GifDecoder(InputStream in, GifAction action) {
		this.in = in;
		this.action = action;
	}

	@Override
	public void run() {
		boolean ok;
		try {
			ok = readStream();
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		action.parseOk(ok && frameCount > 0, -1);
	}

	public int getFrameCount() {
		return frameCount;
	}

	/**
	 * 返回下一帧，最后一帧之后回到第一帧。
	 */
	public GifFrame next() {
		if (currentFrame == null || currentFrame.nextFrame == null) {
			currentFrame = gifFrame;
		} else {
			currentFrame = currentFrame.nextFrame;
		}
		return currentFrame;
	}

	/**
	 * 回收所有帧的图片。
	 */
	public void free() {
		GifFrame fg = gifFrame;
		while (fg != null) {
			if (fg.image != null && !fg.image.isRecycled()) {
				fg.image.recycle();
			}
			fg.image = null;
			fg = fg.nextFrame;
		}
		gifFrame = null;
		lastFrame = null;
		currentFrame = null;
		frameCount = 0;
		image = null;
		previous = null;
	}

	private boolean readStream() throws IOException {
		// 文件头 "GIF87a" 或 "GIF89a"
		StringBuilder id = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			id.append((char) read());
		}
		if (!id.toString().startsWith("GIF")) {
			return false;
		}
		// 逻辑屏幕描述
		width = readShort();
		height = readShort();
		int packed = read();
		boolean gctFlag = (packed & 0x80) != 0;
		int gctSize = 2 << (packed & 0x07);
		bgIndex = read();
		read(); // 像素宽高比
		if (gctFlag) {
			gct = readColorTable(gctSize);
		}
		image = new int[width * height];

		while (true) {
			int code = read();
			switch (code) {
			case 0x2C: // 图像描述
				readImage();
				break;
			case 0x21: // 扩展
				int label = read();
				if (label == 0xF9) {
					readGraphicControlExt();
				} else {
					skip();
				}
				break;
			case 0x3B: // 结束
				return true;
			case 0x00: // 容错：多余的块结束符
				break;
			default:
				return frameCount > 0;
			}
		}
	}

	private void readGraphicControlExt() throws IOException {
		read(); // 块大小，固定为 4
		int packed = read();
		dispose = (packed & 0x1C) >> 2;
		if (dispose == 0) {
			dispose = 1; // 未指定时按"保留"处理
		}
		transparency = (packed & 0x01) != 0;
		delay = readShort() * 10; // 1/100 秒 → 毫秒
		transIndex = read();
		read(); // 块结束符
	}

	private void readImage() throws IOException {
		int ix = readShort();
		int iy = readShort();
		int iw = readShort();
		int ih = readShort();
		int packed = read();
		boolean lctFlag = (packed & 0x80) != 0;
		boolean interlace = (packed & 0x40) != 0;
		int lctSize = 2 << (packed & 0x07);

		int[] act = lctFlag ? readColorTable(lctSize) : gct;
		if (act == null) {
			act = new int[256];
		}

		byte[] pixels = decodeImageData(iw * ih);
		if (!dataEnded) {
			skip(); // 图像数据之后剩余的子块
		}

		// 按上一帧的处置方式处理画面
		if (lastDispose == 2) {
			for (int y = lastY; y < lastY + lastH && y < height; y++) {
				for (int x = lastX; x < lastX + lastW && x < width; x++) {
					image[y * width + x] = lastBgColor;
				}
			}
		} else if (lastDispose == 3 && previous != null) {
			System.arraycopy(previous, 0, image, 0, image.length);
		}
		if (dispose == 3) {
			if (previous == null) {
				previous = new int[image.length];
			}
			System.arraycopy(image, 0, previous, 0, image.length);
		}

		// 画本帧
		int pass = 1;
		int inc = 8;
		int line = 0;
		for (int i = 0; i < ih; i++) {
			int row = i;
			if (interlace) {
				// 隔行：第1遍 0,8,16..；第2遍 4,12..；第3遍 2,6,10..；第4遍 1,3,5..
				while (line >= ih && pass < 4) {
					pass++;
					switch (pass) {
					case 2:
						line = 4;
						break;
					case 3:
						line = 2;
						inc = 4;
						break;
					case 4:
						line = 1;
						inc = 2;
						break;
					}
				}
				row = line;
				line += inc;
			}
			int y = iy + row;
			if (y >= height) {
				continue;
			}
			int src = i * iw;
			for (int x = 0; x < iw; x++) {
				int dx = ix + x;
				if (dx >= width) {
					break;
				}
				int index = pixels[src + x] & 0xff;
				if (transparency && index == transIndex) {
					continue;
				}
				image[y * width + dx] = act[index];
			}
		}

		Bitmap bmp = Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_8888);
		GifFrame frame = new GifFrame(bmp, delay);
		if (gifFrame == null) {
			gifFrame = frame;
		} else {
			lastFrame.nextFrame = frame;
		}
		lastFrame = frame;
		frameCount++;

		// 记下本帧的处置信息，供下一帧使用
		lastDispose = dispose;
		lastX = ix;
		lastY = iy;
		lastW = iw;
		lastH = ih;
		if (transparency) {
			lastBgColor = 0;
		} else {
			lastBgColor = (gct != null && bgIndex < gct.length) ? gct[bgIndex] : 0;
		}

		// 图形控制扩展只作用于一幅图像
		dispose = 0;
		transparency = false;
		delay = 0;
	}

	/**
	 * LZW 解压一幅图像的颜色索引。
	 */
	private byte[] decodeImageData(int npix) throws IOException {
		byte[] pixels = new byte[npix];
		if (prefix == null) {
			prefix = new short[MAX_STACK_SIZE];
			suffix = new byte[MAX_STACK_SIZE];
			pixelStack = new byte[MAX_STACK_SIZE + 1];
		}

		int dataSize = read(); // LZW 最小码长
		int clear = 1 << dataSize;
		int endOfInformation = clear + 1;
		int available = clear + 2;
		int oldCode = -1;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}

		int datum = 0;
		int bits = 0;
		int first = 0;
		int top = 0;
		int pi = 0;
		int bi = 0;
		blockSize = 0;
		dataEnded = false;

		while (pi < npix) {
			if (top == 0) {
				if (bits < codeSize) {
					// 取下一个字节，子块用完则读下一个子块
					if (bi == blockSize) {
						blockSize = readBlock();
						bi = 0;
						if (blockSize <= 0) {
							dataEnded = true;
							break;
						}
					}
					datum += (block[bi++] & 0xff) << bits;
					bits += 8;
					continue;
				}
				// 码字按低位在前排列
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;

				if (code > available || code == endOfInformation) {
					break;
				}
				if (code == clear) {
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				if (oldCode == -1) {
					pixelStack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				if (code == available) {
					// 码字还不在表中：它是 旧串 + 旧串首字符
					pixelStack[top++] = (byte) first;
					code = oldCode;
				}
				while (code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				pixelStack[top++] = (byte) first;

				// 新表项 = 旧串 + 本串首字符；表满 4096 后不再增加，等待清除码
				if (available < MAX_STACK_SIZE) {
					prefix[available] = (short) oldCode;
					suffix[available] = (byte) first;
					available++;
					if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
						codeSize++;
						codeMask += available;
					}
				}
				oldCode = inCode;
			}
			top--;
			pixels[pi++] = pixelStack[top];
		}
		// 数据不足时其余像素为 0
		for (int i = pi; i < npix; i++) {
			pixels[i] = 0;
		}
		return pixels;
	}

	private int[] readColorTable(int ncolors) throws IOException {
		int[] tab = new int[256];
		for (int i = 0; i < ncolors; i++) {
			int r = read();
			int g = read();
			int b = read();
			tab[i] = 0xff000000 | (r << 16) | (g << 8) | b;
		}
		return tab;
	}

	/**
	 * 读一个数据子块到 block，返回长度；0 为块结束符。
	 */
	private int readBlock() throws IOException {
		int size = read();
		int n = 0;
		while (n < size) {
			int count = in.read(block, n, size - n);
			if (count == -1) {
				throw new EOFException();
			}
			n += count;
		}
		return size;
	}

	/**
	 * 跳过子块直到块结束符。
	 */
	private void skip() throws IOException {
		int size;
		do {
			size = readBlock();
		} while (size > 0);
	}

	private int readShort() throws IOException {
		// 小端
		return read() | (read() << 8);
	}

	private int read() throws IOException {
		int b = in.read();
		if (b == -1) {
			throw new EOFException();
		}
		return b;
	}
}

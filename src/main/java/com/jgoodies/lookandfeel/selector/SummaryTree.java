package com.jgoodies.lookandfeel.selector;

class SummaryTree {
	
}

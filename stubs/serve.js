// Part of the stand-ins in this folder: the HTTP server that each of them runs on 127.0.0.1.
'use strict';
const fs = require('fs');
const http = require('http');

/** An error that the stand-in answers with its HTTP status and body. */
class Answer extends Error {
  constructor(status, body) {
    super(JSON.stringify(body));
    this.status = status;
    this.body = body;
  }
}

/**
 * Serves `handle(method, path, headers, body)`, which answers with [status, body] or throws an
 * Answer, on 127.0.0.1:port (0: any free port). Resolves with the server, its URL in `url`.
 */
function serve(name, handle, port = 0) {
  const server = http.createServer((request, response) => {
    let text = '';
    request.on('data', chunk => { text += chunk; });
    request.on('end', async () => {
      let status, body;
      try {
        [status, body] = await handle(request.method, request.url, request.headers, text ? JSON.parse(text) : {});
      } catch (error) {
        [status, body] = error instanceof Answer ? [error.status, error.body] : [500, { message: String(error) }];
      }
      const target = request.headers['x-amz-target'];
      console.log(`${name}: ${target ?? `${request.method} ${request.url}`} -> ${status}`);
      response.writeHead(status, { 'Content-Type': target ? 'application/x-amz-json-1.1' : 'application/json' });
      response.end(body === undefined ? '' : JSON.stringify(body));
    });
  });
  return new Promise(resolve => server.listen(port, '127.0.0.1', () => {
    server.url = `http://127.0.0.1:${server.address().port}`;
    console.log(`${name} stand-in on ${server.url}`);
    resolve(server);
  }));
}

/** Runs a stand-in from the command line: `node stubs/NAME.js SEED_FILE [PORT]`. */
function main(start) {
  const [seedFile, port] = process.argv.slice(2);
  start(JSON.parse(fs.readFileSync(seedFile, 'utf8')), Number(port ?? 0));
}

module.exports = { Answer, main, serve };
